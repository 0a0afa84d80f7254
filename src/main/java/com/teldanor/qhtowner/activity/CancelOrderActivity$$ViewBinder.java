/*
 * Binds CancelOrderActivity's ten view fields to views found in a source, and attaches a click
 * handler that calls the activity's onClick. It returns an Unbinder that undoes both. Each field
 * is handled in turn: look up the required view, cast it, then assign it. The button's view is
 * also kept in InnerUnbinder.btnLoginView so unbind can remove the listener. InnerUnbinder holds
 * the target until unbind clears the fields and drops it, after which another unbind throws.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.applibs.widget.LineView;
import com.teldanor.qhtowner.R;

public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.textOrderId, "field 'textOrderId'");
    target.textOrderId = finder.castView(view, R.id.textOrderId, "field 'textOrderId'");
    view = finder.findRequiredView(source, R.id.textOrderTime, "field 'textOrderTime'");
    target.textOrderTime = finder.castView(view, R.id.textOrderTime, "field 'textOrderTime'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // The message names both the field and the onClick method because this one view serves both; a
    // missing id throws here.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely before it calls
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CancelOrderActivity> implements Unbinder {
    private T target;

    /**
     * Keeps the button view from bind so unbind can still reach it after target.btnLogin is set to
     * null.
     */
    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textTitle = null;
      target.textOrderId = null;
      target.textOrderTime = null;
      target.textTime = null;
      target.textType = null;
      target.textName = null;
      target.editText = null;
      // The listener is detached before the field is cleared, because the anonymous listener holds
      // a reference to target and would keep the activity reachable from the view.
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.line1 = null;
      target.layout1 = null;
    }
  }
}
