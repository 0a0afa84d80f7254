/*
 * Binds the eight view fields of an AllOrderFragment to views found by id in a source, and returns
 * an unbinder that later sets the same fields back to null. The returned InnerUnbinder keeps the
 * target until its unbind is called, and it may be called only once.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.teldanor.applibs.widget.TabRadioButton;
import com.teldanor.qhtowner.R;

public class AllOrderFragment$$ViewBinder<T extends AllOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, R.id.tab3, "field 'tab3'");
    target.tab3 = finder.castView(view, R.id.tab3, "field 'tab3'");
    view = finder.findRequiredView(source, R.id.tab4, "field 'tab4'");
    target.tab4 = finder.castView(view, R.id.tab4, "field 'tab4'");
    view = finder.findRequiredView(source, R.id.tab5, "field 'tab5'");
    target.tab5 = finder.castView(view, R.id.tab5, "field 'tab5'");
    view = finder.findRequiredView(source, R.id.viewNoData, "field 'viewNoData'");
    target.viewNoData = finder.castView(view, R.id.viewNoData, "field 'viewNoData'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.teldanor.qhtowner.fragment.AllOrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields set in bind, so the fragment keeps no references to the
     * bound views.
     */
    protected void unbind(T target) {
      target.tab1 = null;
      target.tab2 = null;
      target.tab3 = null;
      target.tab4 = null;
      target.tab5 = null;
      target.viewNoData = null;
      target.listView = null;
      target.refreshLayout = null;
    }
  }
}
