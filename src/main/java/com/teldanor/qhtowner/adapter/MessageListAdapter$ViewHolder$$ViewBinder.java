/*
 * Wires the five row views of a message list item into a MessageListAdapter.ViewHolder, and clears
 * them again later. bind looks up each view by id in the source, casts it to its field's type and
 * stores it on the target. It returns an unbinder that holds that target, and calling unbind on it
 * nulls the same five fields.
 */
package com.teldanor.qhtowner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and returned at the end; createUnbinder lets a
    // subclass supply its own type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: if the source layout lacks this id, or the view has the wrong type
    // for the field, binding stops here and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.imgDot, "field 'imgDot'");
    target.imgDot = finder.castView(view, R.id.imgDot, "field 'imgDot'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textOtherMsg, "field 'textOtherMsg'");
    target.textOtherMsg = finder.castView(view, R.id.textOtherMsg, "field 'textOtherMsg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.icon = null;
      target.imgDot = null;
      target.textTitle = null;
      target.textTime = null;
      target.textOtherMsg = null;
    }
  }
}
