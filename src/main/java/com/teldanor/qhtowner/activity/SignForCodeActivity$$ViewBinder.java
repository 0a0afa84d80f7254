/*
 * Binds the views of the SignForCodeActivity layout to the activity's fields and sends clicks on
 * the ID-card image and on the submit button to its onClick method. bind looks up each view by
 * resource ID as a required view, casts it into the matching field, and keeps the two clickable
 * views in the unbinder it returns. Calling unbind on that unbinder removes the listeners and
 * nulls the fields, and it may be called only once.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

// Generated code from Butter Knife. Do not modify!
public class SignForCodeActivity$$ViewBinder<T extends SignForCodeActivity> implements ViewBinder<T> {
  /**
   * Each description string names the field, and the method where there is one, so a missing view
   * or a wrong type is reported by that name.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textOrderId, "field 'textOrderId'");
    target.textOrderId = finder.castView(view, R.id.textOrderId, "field 'textOrderId'");
    view = finder.findRequiredView(source, R.id.textOrderTime, "field 'textOrderTime'");
    target.textOrderTime = finder.castView(view, R.id.textOrderTime, "field 'textOrderTime'");
    view = finder.findRequiredView(source, R.id.editCode, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.editCode, "field 'editCode'");
    // This view fills a field and also gets a click listener, so the view is stored in the
    // unbinder to let unbind remove the listener later.
    view = finder.findRequiredView(source, R.id.imgIdCard1, "field 'imgIdCard1' and method 'onClick'");
    target.imgIdCard1 = finder.castView(view, R.id.imgIdCard1, "field 'imgIdCard1'");
    unbinder.imgIdCard1View = view;
    // DebouncingOnClickListener lets a click through to doClick but drops repeat clicks that
    // follow at once, so a double tap does not run onClick twice.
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
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SignForCodeActivity> implements Unbinder {
    private T target;

    View imgIdCard1View;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws instead of clearing fields
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textOrderId = null;
      target.textOrderTime = null;
      target.editCode = null;
      // The anonymous listeners capture target, so removing them stops the views from keeping a
      // reference to the activity.
      imgIdCard1View.setOnClickListener(null);
      target.imgIdCard1 = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
    }
  }
}
