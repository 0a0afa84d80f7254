/*
 * Binds PathDetailsActivity's annotated fields to views found by id and wires two click listeners,
 * then returns an unbinder that later undoes this. bind must run before the target's fields are
 * used. The unbinder holds the target and the two clickable views until unbind is called, and it
 * refuses a second unbind.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class PathDetailsActivity$$ViewBinder<T extends PathDetailsActivity> implements ViewBinder<T> {

  /**
   * Each required view is looked up in source by id and cast to its field's type. The checkbox row
   * and the button both get ButterKnife's debounced listener forwarding to target.onClick, which
   * tells them apart by view id. Those two views are kept on the unbinder so their listeners can
   * be detached.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.layoutCheckbox, "field 'layoutCheckbox' and method 'onClick'");
    target.layoutCheckbox = finder.castView(view, R.id.layoutCheckbox, "field 'layoutCheckbox'");
    unbinder.layoutCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
      target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
      target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layoutTitle, "field 'layoutTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind; the two stored views are the only ones with listeners to
   * remove.
   */
  protected static class InnerUnbinder<T extends PathDetailsActivity> implements Unbinder {
    private T target;

    View layoutCheckboxView;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second call throw instead of clearing an already
     * cleared activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, not the target fields, so the order relative
     * to nulling those fields does not matter.
     */
    protected void unbind(T target) {
      target.checkbox = null;
      layoutCheckboxView.setOnClickListener(null);
      target.layoutCheckbox = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.listView = null;
      target.textTitle = null;
      target.layoutTitle = null;
    }
  }
}
