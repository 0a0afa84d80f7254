/*
 * Assigns the certification screen's pager and its two tab buttons from the layout into the
 * activity's fields. A missing id fails the bind. The returned unbinder sets the three fields back
 * to null, and a second unbind throws.
 */
package com.teldanor.qhtowner.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.applibs.widget.TabRadioButton;
import com.teldanor.qhtowner.R;

public class CertificatActivity$$ViewBinder<T extends CertificatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No listeners are set here, so the unbinder has no views of its own to keep.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = (TabRadioButton) finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = (TabRadioButton) finder.castView(view, R.id.tab2, "field 'tab2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CertificatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks bindings that were already released, so a repeat call fails instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // After this the activity must not read viewPager, tab1 or tab2.
      target.viewPager = null;
      target.tab1 = null;
      target.tab2 = null;
    }
  }
}
