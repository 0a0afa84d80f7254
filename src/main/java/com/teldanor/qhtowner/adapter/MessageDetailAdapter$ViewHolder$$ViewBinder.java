/*
 * Binds the time view and the content view of a message row into a MessageDetailAdapter.ViewHolder
 * and returns an unbinder that sets them back to null. Each view is looked up by resource ID as a
 * required view and cast to its field's type. No click listeners are set.
 */
package com.teldanor.qhtowner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

// Generated code from Butter Knife. Do not modify!
public class MessageDetailAdapter$ViewHolder$$ViewBinder<T extends MessageDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_message_time, "field 'tvItemMessageTime'");
    target.tvItemMessageTime = finder.castView(view, R.id.tv_item_message_time, "field 'tvItemMessageTime'");
    view = finder.findRequiredView(source, R.id.tv_item_message_content, "field 'tvItemMessageContent'");
    target.tvItemMessageContent = finder.castView(view, R.id.tv_item_message_content, "field 'tvItemMessageContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvItemMessageTime = null;
      target.tvItemMessageContent = null;
    }
  }
}
