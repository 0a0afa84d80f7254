/*
 * Binds one grid cell holder of SelectCityFragment's adapter: bind finds the textCarType checkbox
 * by id and stores it in the holder, and the returned unbinder clears that field once.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SelectCityFragment$MyAdapter$ViewHolder$$ViewBinder<T extends SelectCityFragment.MyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // No listener is attached here; the holder registers its own checked-change listener after
    // binding.
    view = finder.findRequiredView(source, R.id.textCarType, "field 'textCarType'");
    target.textCarType = finder.castView(view, R.id.textCarType, "field 'textCarType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectCityFragment.MyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textCarType = null;
    }
  }
}
