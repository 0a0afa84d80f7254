/*
 * Connects LoginActivity's annotated fields to the views in its login layout. Clicks on the
 * register, forgot-password, show-password and login views go to the activity's one onClick
 * method. bind finds each view by id and assigns it, and the four clickable views are also kept on
 * an InnerUnbinder so their listeners can be removed later. The back button, title and layout
 * views are assigned only, with no listener.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it right after its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, and the description string names both the field
    // and the click method in the message.
    view = finder.findRequiredView(source, R.id.textReg, "field 'textReg' and method 'onClick'");
    target.textReg = finder.castView(view, R.id.textReg, "field 'textReg'");
    unbinder.regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.textForgetPwd, "field 'textForgetPwd' and method 'onClick'");
    target.textForgetPwd = finder.castView(view, R.id.textForgetPwd, "field 'textForgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These views get no listener, so unbind only nulls their fields.
    view = finder.findRequiredView(source, R.id.imgBackBtn, "field 'imgBackBtn'");
    target.imgBackBtn = finder.castView(view, R.id.imgBackBtn, "field 'imgBackBtn'");
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layoutTitle, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.editTel, "field 'editTel'");
    target.editTel = finder.castView(view, R.id.editTel, "field 'editTel'");
    view = finder.findRequiredView(source, R.id.editPwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.editPwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.textShowPwd, "field 'textShowPwd' and method 'onClick'");
    target.textShowPwd = finder.castView(view, R.id.textShowPwd, "field 'textShowPwd'");
    unbinder.showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    unbinder.loginView = view;
    // As with the others, the click goes through a debouncing listener to target.onClick, which
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can substitute its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View regView;

    View forgetPwdView;

    View showPwdView;

    View loginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, since the target reference was cleared by the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the four click listeners and nulls every bound field, so the views hold no listener
     * that reaches back to the activity.
     */
    protected void unbind(T target) {
      regView.setOnClickListener(null);
      target.textReg = null;
      forgetPwdView.setOnClickListener(null);
      target.textForgetPwd = null;
      target.imgBackBtn = null;
      target.textTitle = null;
      target.layoutTitle = null;
      target.editTel = null;
      target.editPwd = null;
      showPwdView.setOnClickListener(null);
      target.textShowPwd = null;
      loginView.setOnClickListener(null);
      target.btnLogin = null;
    }
  }
}
