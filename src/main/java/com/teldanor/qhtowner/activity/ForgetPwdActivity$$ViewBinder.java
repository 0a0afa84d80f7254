/*
 * Connects ForgetPwdActivity's annotated fields to the views in its layout. Clicks on the
 * send-code, show-password, submit and register views all go to the activity's single onClick
 * method. bind looks up every view by id and assigns it to the matching field. It also hands the
 * clickable views to an InnerUnbinder, which later detaches those listeners and nulls the fields.
 * The unbinder must be used once, after bind has run.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the source view tree, and the quoted text names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.editTel, "field 'editTel'");
    target.editTel = finder.castView(view, R.id.editTel, "field 'editTel'");
    view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.editCode, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = finder.castView(view, R.id.btnSendCode, "field 'btnSendCode'");
    unbinder.sendCodeView = view;
    // Every listener calls the same target.onClick, which tells the views apart by id. The
    // debouncing base class drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.textRegShow, "field 'textRegShow' and method 'onClick'");
    target.textRegShow = finder.castView(view, R.id.textRegShow, "field 'textRegShow'");
    unbinder.regShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a binder for a subclass of the activity can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    private T target;

    View sendCodeView;

    View showPwdView;

    View loginView;

    View regShowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of touching views that are already cleared, because
      // target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before dropping the field, so the views no longer hold a reference
     * back to the activity through the click callbacks.
     */
    protected void unbind(T target) {
      target.editTel = null;
      target.editCode = null;
      sendCodeView.setOnClickListener(null);
      target.btnSendCode = null;
      target.editPwd = null;
      showPwdView.setOnClickListener(null);
      target.textShowPwd = null;
      loginView.setOnClickListener(null);
      target.btnLogin = null;
      regShowView.setOnClickListener(null);
      target.textRegShow = null;
    }
  }
}
