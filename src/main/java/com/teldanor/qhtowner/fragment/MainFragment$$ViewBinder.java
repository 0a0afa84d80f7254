/*
 * Fills each view field of a MainFragment with the view found under its id in the given source,
 * and returns an unbinder that undoes it. bind looks every id up as a required view, casts it to
 * the field's type and assigns it. For the eight ids tied to onClick it also saves the view on an
 * InnerUnbinder and installs a click listener that forwards to target.onClick.
 * InnerUnbinder.unbind later uses those saved views to drop the listeners and nulls every bound
 * field, and it can succeed only once.
 */
package com.teldanor.qhtowner.fragment;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanor.qhtowner.R;

/**
 * The type parameter lets one binder serve MainFragment and any subclass of it, since it only
 * touches fields and the onClick method declared on MainFragment.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so each clickable view can be stored on it as soon as it is
    // found; createUnbinder is the hook a subclass can override to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description text when the id is absent from source, so a
    // layout without textTop1 stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.textTop1, "field 'textTop1' and method 'onClick'");
    target.textTop1 = finder.castView(view, R.id.textTop1, "field 'textTop1'");
    // Keeping the view on the unbinder lets unbind reach it to clear the listener without going
    // through the target's field.
    unbinder.textTop1View = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts runs on the
    // main thread, so a rapid double tap reaches onClick once; all clickable ids share one
    // onClick, which tells them apart by view id.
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
    // Views bound only as fields get no listener, so nothing about them is stored on the unbinder;
    // unbind just nulls the field.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.imgBtn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.imgBtn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.textState1, "field 'textState1'");
    target.textState1 = finder.castView(view, R.id.textState1, "field 'textState1'");
    view = finder.findRequiredView(source, R.id.textStartAdd, "field 'textStartAdd'");
    target.textStartAdd = finder.castView(view, R.id.textStartAdd, "field 'textStartAdd'");
    view = finder.findRequiredView(source, R.id.textEndAdd, "field 'textEndAdd'");
    target.textEndAdd = finder.castView(view, R.id.textEndAdd, "field 'textEndAdd'");
    view = finder.findRequiredView(source, R.id.layoutAddress, "field 'layoutAddress'");
    target.layoutAddress = finder.castView(view, R.id.layoutAddress, "field 'layoutAddress'");
    view = finder.findRequiredView(source, R.id.textSpacerTime, "field 'textSpacerTime'");
    target.textSpacerTime = finder.castView(view, R.id.textSpacerTime, "field 'textSpacerTime'");
    // layoutTop follows the same pattern as the textTop views: field, saved view and forwarding
    // listener.
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop' and method 'onClick'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    unbinder.layoutTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTop1, "field 'imgTop1'");
    target.imgTop1 = finder.castView(view, R.id.imgTop1, "field 'imgTop1'");
    view = finder.findRequiredView(source, R.id.textNum1, "field 'textNum1'");
    target.textNum1 = finder.castView(view, R.id.textNum1, "field 'textNum1'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    unbinder.layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTop2, "field 'imgTop2'");
    target.imgTop2 = finder.castView(view, R.id.imgTop2, "field 'imgTop2'");
    view = finder.findRequiredView(source, R.id.textNum2, "field 'textNum2'");
    target.textNum2 = finder.castView(view, R.id.textNum2, "field 'textNum2'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    unbinder.layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgTop3, "field 'imgTop3'");
    target.imgTop3 = finder.castView(view, R.id.imgTop3, "field 'imgTop3'");
    view = finder.findRequiredView(source, R.id.textNum3, "field 'textNum3'");
    target.textNum3 = finder.castView(view, R.id.textNum3, "field 'textNum3'");
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    unbinder.layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
    target.layoutToolbar = finder.castView(view, R.id.layoutToolbar, "field 'layoutToolbar'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    // The caller keeps this unbinder and calls unbind once to release the views.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the eight views that received click listeners, which is everything unbind
   * needs to reverse bind.
   */
  protected static class InnerUnbinder<T extends MainFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private T target;

    View textTop1View;

    View textTop2View;

    View textTop3View;

    View textTop4View;

    View layoutTopView;

    View layout1View;

    View layout2View;

    View layout3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so callers must call it once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target only after unbind(T) returns means a failing unbind(T) does not mark the
      // bindings as cleared.
      target = null;
    }

    /**
     * Each clickable view has its listener removed before its field is nulled, and every field
     * assigned in bind is set to null here; a field added to bind needs a matching line here or
     * the fragment keeps holding that view.
     */
    protected void unbind(T target) {
      textTop1View.setOnClickListener(null);
      target.textTop1 = null;
      textTop2View.setOnClickListener(null);
      target.textTop2 = null;
      textTop3View.setOnClickListener(null);
      target.textTop3 = null;
      textTop4View.setOnClickListener(null);
      target.textTop4 = null;
      target.listView = null;
      target.refreshLayout = null;
      target.imgBtn = null;
      target.textState1 = null;
      target.textStartAdd = null;
      target.textEndAdd = null;
      target.layoutAddress = null;
      target.textSpacerTime = null;
      layoutTopView.setOnClickListener(null);
      target.layoutTop = null;
      target.imgTop1 = null;
      target.textNum1 = null;
      layout1View.setOnClickListener(null);
      target.layout1 = null;
      target.imgTop2 = null;
      target.textNum2 = null;
      layout2View.setOnClickListener(null);
      target.layout2 = null;
      target.imgTop3 = null;
      target.textNum3 = null;
      layout3View.setOnClickListener(null);
      target.layout3 = null;
      target.layoutToolbar = null;
      target.coordinatorLayout = null;
    }
  }
}
