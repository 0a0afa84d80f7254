/*
 * Fills the CheckBox field of a SelectCarTypeActivity grid row holder from the row view by id, and
 * returns an unbinder that nulls that field again. The unbinder drops its target after the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SelectCarTypeActivity$MyAdapter$ViewHolder$$ViewBinder<T extends com.teldanor.qhtowner.activity.SelectCarTypeActivity.MyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A row layout without this id fails here, rather than leaving the field null for the holder's
    // constructor and setData to use.
    view = finder.findRequiredView(source, R.id.textCarType, "field 'textCarType'");
    target.textCarType = finder.castView(view, R.id.textCarType, "field 'textCarType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.teldanor.qhtowner.activity.SelectCarTypeActivity.MyAdapter.ViewHolder> implements Unbinder {
    private T target;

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
      target.textCarType = null;
    }
  }
}
