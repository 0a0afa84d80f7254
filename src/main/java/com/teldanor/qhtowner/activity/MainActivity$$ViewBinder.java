/*
 * Binds MainActivity's views and click handlers from a layout source, and can undo the binding
 * later. bind looks up each required view by id through the Finder and casts it when the field has
 * a narrower type. It stores each view on the target, and for clickable views it attaches a
 * debouncing listener that forwards to the activity's onClick or onClick2. The returned
 * InnerUnbinder keeps its own references to the clickable views, so unbind can detach their
 * listeners before nulling the target's fields; it can be unbound only once.
 */
package com.teldanor.qhtowner.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field and the method, and the Finder uses it in its error if the
    // id is missing or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.textR, "field 'textR' and method 'onClick2'");
    target.textR = (ImageView) finder.castView(view, R.id.textR, "field 'textR'");
    unbinder.textRView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled, then calls doClick, which routes to onClick2 for this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = (LinearLayout) finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onClick'");
    // tab1 to tab4 are declared as plain View on the activity, so they need no cast.
    target.tab1 = view;
    unbinder.tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = view;
    unbinder.tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab3, "field 'tab3' and method 'onClick'");
    target.tab3 = view;
    unbinder.tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tab4, "field 'tab4' and method 'onClick'");
    target.tab4 = view;
    unbinder.tab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = (TextView) finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = (View) finder.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutTitle = (RelativeLayout) finder.castView(view, R.id.layoutTitle, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.layoutFrame, "field 'layoutFrame'");
    target.layoutFrame = (FrameLayout) finder.castView(view, R.id.layoutFrame, "field 'layoutFrame'");
    view = (View) finder.findRequiredView(source, R.id.layoutFrame2, "field 'layoutFrame2'");
    target.layoutFrame2 = (FrameLayout) finder.castView(view, R.id.layoutFrame2, "field 'layoutFrame2'");
    view = (View) finder.findRequiredView(source, R.id.tabAdd, "field 'tabAdd' and method 'onClick'");
    target.tabAdd = (ImageView) finder.castView(view, R.id.tabAdd, "field 'tabAdd'");
    unbinder.tabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder; the default keeps a reference
   * to target until unbind runs.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the six views that got listeners, so unbind can remove those listeners.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View textRView;

    View tab1View;

    View tab2View;

    View tab3View;

    View tab4View;

    View tabAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is cleared before its field; the other views only lose
     * their references.
     */
    protected void unbind(T target) {
      textRView.setOnClickListener(null);
      target.textR = null;
      target.layoutBottom = null;
      target.viewPager = null;
      tab1View.setOnClickListener(null);
      target.tab1 = null;
      tab2View.setOnClickListener(null);
      target.tab2 = null;
      tab3View.setOnClickListener(null);
      target.tab3 = null;
      tab4View.setOnClickListener(null);
      target.tab4 = null;
      target.textTitle = null;
      target.layoutTitle = null;
      target.layoutFrame = null;
      target.layoutFrame2 = null;
      tabAddView.setOnClickListener(null);
      target.tabAdd = null;
    }
  }
}
