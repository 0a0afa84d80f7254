/*
 * Connects the cargo details layout to the activity's view fields and gives two of those views
 * click handling. bind looks up each required view in turn and casts it into its field. For
 * imgCall and btnLogin it also sets a debounced listener that calls the activity's onClick, and
 * keeps a reference to that view in the unbinder. The returned unbinder later removes those two
 * listeners and sets every bound field back to null. It may be used only once.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.R;

/**
 * The type bound T ties this binder to CargoDetailsActivity and its subclasses, which must declare
 * every field assigned below.
 */
public class CargoDetailsActivity$$ViewBinder<T extends CargoDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be stored in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the whole bind when the id is absent from source, and the quoted text
    // names the field in that error, so every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (RoundImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = (ImageView) finder.castView(view, R.id.imgState, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.textCompany, "field 'textCompany'");
    target.textCompany = (TextView) finder.castView(view, R.id.textCompany, "field 'textCompany'");
    // The description names both the field and the method because this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onClick'");
    target.imgCall = (ImageView) finder.castView(view, R.id.imgCall, "field 'imgCall'");
    // The unbinder keeps its own reference to the view so unbind can detach the listener.
    unbinder.imgCallView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so onClick does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the tapped view to the same onClick, which decides what to do from
        // the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textLoadArea, "field 'textLoadArea'");
    target.textLoadArea = (TextView) finder.castView(view, R.id.textLoadArea, "field 'textLoadArea'");
    view = finder.findRequiredView(source, R.id.textLoadAddr, "field 'textLoadAddr'");
    target.textLoadAddr = (TextView) finder.castView(view, R.id.textLoadAddr, "field 'textLoadAddr'");
    view = finder.findRequiredView(source, R.id.textUnloadArea, "field 'textUnloadArea'");
    target.textUnloadArea = (TextView) finder.castView(view, R.id.textUnloadArea, "field 'textUnloadArea'");
    view = finder.findRequiredView(source, R.id.textUnloadAddr, "field 'textUnloadAddr'");
    target.textUnloadAddr = (TextView) finder.castView(view, R.id.textUnloadAddr, "field 'textUnloadAddr'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = (TextView) finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textCargoMsg, "field 'textCargoMsg'");
    target.textCargoMsg = (TextView) finder.castView(view, R.id.textCargoMsg, "field 'textCargoMsg'");
    view = finder.findRequiredView(source, R.id.textCarType, "field 'textCarType'");
    target.textCarType = (TextView) finder.castView(view, R.id.textCarType, "field 'textCarType'");
    view = finder.findRequiredView(source, R.id.textBill, "field 'textBill'");
    target.textBill = (TextView) finder.castView(view, R.id.textBill, "field 'textBill'");
    view = finder.findRequiredView(source, R.id.textReceipt, "field 'textReceipt'");
    target.textReceipt = (TextView) finder.castView(view, R.id.textReceipt, "field 'textReceipt'");
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = (TextView) finder.castView(view, R.id.textMoney, "field 'textMoney'");
    view = finder.findRequiredView(source, R.id.textRemark, "field 'textRemark'");
    target.textRemark = (TextView) finder.castView(view, R.id.textRemark, "field 'textRemark'");
    // The button is bound the same way as imgCall: it gets a field, a stored view and a debounced
    // listener.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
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
   * A subclass can override this factory to supply an unbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity and the two views that have listeners, because unbind needs all three.
   */
  protected static class InnerUnbinder<T extends CargoDetailsActivity> implements Unbinder {
    private T target;

    View imgCallView;

    View btnLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails at once instead of running on an activity whose fields are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target marks the bindings as released and drops the unbinder's hold on the
      // activity.
      target = null;
    }

    /**
     * After this runs the activity's bound fields are null, so code that runs later must not touch
     * them.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.textName = null;
      target.imgState = null;
      target.textCompany = null;
      // The listener is removed so the view no longer calls back into the activity after
      // unbinding.
      imgCallView.setOnClickListener(null);
      target.imgCall = null;
      target.textLoadArea = null;
      target.textLoadAddr = null;
      target.textUnloadArea = null;
      target.textUnloadAddr = null;
      target.textTime = null;
      target.textCargoMsg = null;
      target.textCarType = null;
      target.textBill = null;
      target.textReceipt = null;
      target.textMoney = null;
      target.textRemark = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
    }
  }
}
