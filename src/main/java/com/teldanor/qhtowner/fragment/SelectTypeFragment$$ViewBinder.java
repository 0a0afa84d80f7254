/*
 * Wires SelectTypeFragment to its layout for ButterKnife. bind finds the four tab TextViews and
 * the ViewPager under source and stores them in the fragment's fields. It also gives each tab a
 * click listener that calls the fragment's onClick. The returned InnerUnbinder keeps the four tab
 * views, so unbind can detach those listeners and null the fields again, once per bind.
 */
package com.teldanor.qhtowner.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SelectTypeFragment$$ViewBinder<T extends SelectTypeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error built from this description when the id is absent, so a
    // layout lacking any of these ids stops binding at once.
    view = finder.findRequiredView(source, R.id.textTop1, "field 'textTop1' and method 'onClick'");
    target.textTop1 = finder.castView(view, R.id.textTop1, "field 'textTop1'");
    // The view is kept here rather than read back from the field, because unbind nulls the fields
    // and still needs the view to drop its listener.
    unbinder.textTop1View = view;
    // The debouncing base class decides when a click is passed to doClick. Every forwarded click
    // reaches the single onClick, which tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textTop2, "field 'textTop2' and method 'onClick'");
    target.textTop2 = finder.castView(view, R.id.textTop2, "field 'textTop2'");
    unbinder.textTop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textTop3, "field 'textTop3' and method 'onClick'");
    target.textTop3 = finder.castView(view, R.id.textTop3, "field 'textTop3'");
    unbinder.textTop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textTop4, "field 'textTop4' and method 'onClick'");
    target.textTop4 = finder.castView(view, R.id.textTop4, "field 'textTop4'");
    unbinder.textTop4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no listener and no unbinder slot; unbinding only clears its field.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectTypeFragment> implements Unbinder {
    private T target;

    View textTop1View;

    View textTop2View;

    View textTop3View;

    View textTop4View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call hits this check, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      textTop1View.setOnClickListener(null);
      target.textTop1 = null;
      textTop2View.setOnClickListener(null);
      target.textTop2 = null;
      textTop3View.setOnClickListener(null);
      target.textTop3 = null;
      textTop4View.setOnClickListener(null);
      target.textTop4 = null;
      target.viewPager = null;
    }
  }
}
