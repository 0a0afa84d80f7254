/*
 * Connects a SelectCityFragment to its layout: bind looks up the back text view and the grid view
 * by id and stores them in the fragment's fields. It routes back clicks to the fragment's onClick
 * and returns an unbinder that undoes all of this. The unbinder keeps the back view so it can
 * detach the listener later.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SelectCityFragment$$ViewBinder<T extends SelectCityFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing either
    // view is rejected at bind time.
    view = finder.findRequiredView(source, R.id.textBack, "field 'textBack' and method 'onClick'");
    target.textBack = finder.castView(view, R.id.textBack, "field 'textBack'");
    unbinder.textBackView = view;
    // The debouncing listener ignores clicks that follow too closely on an earlier one, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectCityFragment> implements Unbinder {
    private T target;

    View textBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works only once: target is nulled afterwards, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      textBackView.setOnClickListener(null);
      target.textBack = null;
      target.gridView = null;
    }
  }
}
