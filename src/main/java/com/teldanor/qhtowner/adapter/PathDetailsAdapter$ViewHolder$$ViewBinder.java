/*
 * Binds the state icon, the address text and the dot icon of a path-detail row into the holder;
 * the returned InnerUnbinder sets all three to null on unbind.
 */
package com.teldanor.qhtowner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class PathDetailsAdapter$ViewHolder$$ViewBinder<T extends PathDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view is of another
    // type.
    view = finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.imgState, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.textAddr, "field 'textAddr'");
    target.textAddr = finder.castView(view, R.id.textAddr, "field 'textAddr'");
    view = finder.findRequiredView(source, R.id.imgDot, "field 'imgDot'");
    target.imgDot = finder.castView(view, R.id.imgDot, "field 'imgDot'");
    return innerUnbinder;
  }

  /**
   * A subclass can override this hook to return the unbinder that clears this target's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PathDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgState = null;
      target.textAddr = null;
      target.imgDot = null;
    }
  }
}
