/*
 * Connects SelectCarTypeActivity's two grid views and its confirm button to the activity's fields,
 * and sends button clicks to the activity's onClick through a DebouncingOnClickListener. bind
 * looks up each view by id as required, casts it into its field, and returns an InnerUnbinder that
 * holds the target and the button view. A later unbind nulls the fields and detaches the listener.
 * It may run only once, because it clears its target and a second call throws
 * IllegalStateException.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SelectCarTypeActivity$$ViewBinder<T extends com.teldanor.qhtowner.activity.SelectCarTypeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridView2, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    // Kept apart from the target's field so that unbind can still remove the click listener from
    // this view after the field is nulled.
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.teldanor.qhtowner.activity.SelectCarTypeActivity> implements Unbinder {
    private T target;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridView = null;
      target.gridView2 = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
    }
  }
}
