/*
 * Wires the phone-change screen's views into a ChangePhoneActivity and later undoes that wiring.
 * bind looks up each required view in the source, casts it into the matching target field and
 * gives the three buttons debounced click listeners that all forward to target.onClick. It returns
 * an InnerUnbinder that remembers those three views. A single later call to unbind nulls every
 * field and removes the listeners.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

/**
 * Generic in T so that subclasses of ChangePhoneActivity get the same bindings.
 */
public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every view listed here must exist in the layout; castView reports the description in the
    // same way on a type mismatch.
    view = finder.findRequiredView(source, R.id.layoutTitle, "field 'layoutTitle'");
    target.layoutTitle = (RelativeLayout) finder.castView(view, R.id.layoutTitle, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.textOldTel, "field 'textOldTel'");
    target.textOldTel = (TextView) finder.castView(view, R.id.textOldTel, "field 'textOldTel'");
    view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = (EditText) finder.castView(view, R.id.editCode, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.btnSendCode, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = (Button) finder.castView(view, R.id.btnSendCode, "field 'btnSendCode'");
    // The raw view is kept in the unbinder so unbind can clear its listener without reading the
    // target's fields.
    unbinder.btnSendCodeView = view;
    // The debounced listener suppresses rapid repeat taps; all three buttons call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editNewTel, "field 'editNewTel'");
    target.editNewTel = (EditText) finder.castView(view, R.id.editNewTel, "field 'editNewTel'");
    view = finder.findRequiredView(source, R.id.editCode2, "field 'editCode2'");
    target.editCode2 = (EditText) finder.castView(view, R.id.editCode2, "field 'editCode2'");
    view = finder.findRequiredView(source, R.id.btnSendCode2, "field 'btnSendCode2' and method 'onClick'");
    target.btnSendCode2 = (Button) finder.castView(view, R.id.btnSendCode2, "field 'btnSendCode2'");
    unbinder.btnSendCode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editPwd, "field 'editPwd'");
    target.editPwd = (EditText) finder.castView(view, R.id.editPwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.layoutNew, "field 'layoutNew'");
    target.layoutNew = (LinearLayout) finder.castView(view, R.id.layoutNew, "field 'layoutNew'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePhoneActivity> implements Unbinder {
    private T target;

    View btnSendCodeView;

    View btnSendCode2View;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, because the fields were cleared the
      // first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layoutTitle = null;
      target.textOldTel = null;
      target.editCode = null;
      // Removing the listener drops the anonymous class's captured reference to the activity.
      btnSendCodeView.setOnClickListener(null);
      target.btnSendCode = null;
      target.editNewTel = null;
      target.editCode2 = null;
      btnSendCode2View.setOnClickListener(null);
      target.btnSendCode2 = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.editPwd = null;
      target.layoutNew = null;
    }
  }
}
