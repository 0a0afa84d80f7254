/*
 * Binds ChangePwdActivity's three password fields and its submit button, attaching a debounced
 * click listener that calls the no-argument target.onClick. It returns an unbinder that later
 * nulls the fields and removes that listener.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with its quoted description if the id is missing from the source layout.
    view = finder.findRequiredView(source, R.id.editOldPwd, "field 'editOldPwd'");
    target.editOldPwd = (EditText) finder.castView(view, R.id.editOldPwd, "field 'editOldPwd'");
    view = finder.findRequiredView(source, R.id.editNewPwd, "field 'editNewPwd'");
    target.editNewPwd = (EditText) finder.castView(view, R.id.editNewPwd, "field 'editNewPwd'");
    view = finder.findRequiredView(source, R.id.editNewPwd2, "field 'editNewPwd2'");
    target.editNewPwd2 = (EditText) finder.castView(view, R.id.editNewPwd2, "field 'editNewPwd2'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    // Stored so that unbind can detach the listener from the view itself.
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, along with the one view whose listener must be removed.
   */
  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    private T target;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: a repeated call throws because target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editOldPwd = null;
      target.editNewPwd = null;
      target.editNewPwd2 = null;
      // Clearing the listener releases the anonymous class's captured target.
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
    }
  }
}
