/*
 * Binds OrderReceivActivity's view fields to the views in a source layout and returns an object
 * that undoes that binding. bind looks up each required view by id, casts it into the matching
 * field on the target and hooks the submit button to the activity's onClick. The returned
 * InnerUnbinder later nulls those same fields and detaches the button's listener, and it can be
 * used only once.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class OrderReceivActivity$$ViewBinder<T extends OrderReceivActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups so the submit button's view can be recorded on it
    // for later listener removal; createUnbinder is protected so a subclass can supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with the quoted description if the id is absent from source, so
    // the layout must contain all eight views.
    view = finder.findRequiredView(source, R.id.imgBackBtn, "field 'imgBackBtn'");
    target.imgBackBtn = finder.castView(view, R.id.imgBackBtn, "field 'imgBackBtn'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.tv_order_minPrice, "field 'tv_order_minPrice'");
    target.tv_order_minPrice = finder.castView(view, R.id.tv_order_minPrice, "field 'tv_order_minPrice'");
    view = finder.findRequiredView(source, R.id.ll_order_minPrice, "field 'll_order_minPrice'");
    target.ll_order_minPrice = finder.castView(view, R.id.ll_order_minPrice, "field 'll_order_minPrice'");
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layoutTitle, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    // The view is kept here so unbind can clear the click listener even after target.btnLogin has
    // been nulled.
    unbinder.btnLoginView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one press reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.editPrice, "field 'editPrice'");
    target.editPrice = finder.castView(view, R.id.editPrice, "field 'editPrice'");
    view = finder.findRequiredView(source, R.id.editRemark, "field 'editRemark'");
    target.editRemark = finder.castView(view, R.id.editRemark, "field 'editRemark'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderReceivActivity> implements Unbinder {
    private T target;

    /**
     * bind must set this before unbind runs, because unbind dereferences it.
     */
    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call is rejected because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgBackBtn = null;
      target.textTitle = null;
      target.tv_order_minPrice = null;
      target.ll_order_minPrice = null;
      target.layoutTitle = null;
      // Detaching the listener drops the anonymous listener's reference to target, so the button
      // no longer holds the activity.
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.editPrice = null;
      target.editRemark = null;
    }
  }
}
