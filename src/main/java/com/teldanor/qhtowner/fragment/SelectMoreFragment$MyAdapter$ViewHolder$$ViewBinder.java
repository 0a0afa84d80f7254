/*
 * Binds the textCarType check box of a grid item view to a SelectMoreFragment.MyAdapter.ViewHolder
 * and returns an unbinder that nulls the field again. The unbinder throws if unbind is called a
 * second time.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SelectMoreFragment$MyAdapter$ViewHolder$$ViewBinder<T extends SelectMoreFragment.MyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This fails if the item view lacks the textCarType id, so every view passed in must contain
    // it.
    view = finder.findRequiredView(source, R.id.textCarType, "field 'textCarType'");
    target.textCarType = finder.castView(view, R.id.textCarType, "field 'textCarType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectMoreFragment.MyAdapter.ViewHolder> implements Unbinder {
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
