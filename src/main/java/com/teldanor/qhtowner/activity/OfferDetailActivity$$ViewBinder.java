/*
 * Binds the offer detail screen's views to the activity's fields by id and attaches click handling
 * to the call icon and the bid row. For those two views a DebouncingOnClickListener forwards each
 * click to target.onClick. The unbinder keeps both views so it can remove their listeners later.
 * The returned unbinder clears every field and both listeners, and can be used once.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.applibs.widget.LineView;
import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.R;

public class OfferDetailActivity$$ViewBinder<T extends OfferDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing any of these ids fails bind rather than leaving
    // a field null.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.imgState, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.textCompany, "field 'textCompany'");
    target.textCompany = finder.castView(view, R.id.textCompany, "field 'textCompany'");
    // The description names both the field and the onClick method, so a failed lookup reports both
    // uses of this view.
    view = finder.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onClick'");
    target.imgCall = finder.castView(view, R.id.imgCall, "field 'imgCall'");
    // Kept in the unbinder because unbind removes the listener through this reference, not through
    // the activity field.
    unbinder.imgCallView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.textCreatTime, "field 'textCreatTime'");
    target.textCreatTime = finder.castView(view, R.id.textCreatTime, "field 'textCreatTime'");
    view = finder.findRequiredView(source, R.id.textMsg1, "field 'textMsg1'");
    target.textMsg1 = finder.castView(view, R.id.textMsg1, "field 'textMsg1'");
    view = finder.findRequiredView(source, R.id.textBillMoney, "field 'textBillMoney'");
    target.textBillMoney = finder.castView(view, R.id.textBillMoney, "field 'textBillMoney'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    // Same pattern as imgCall: the view is kept for unbind, and its clicks go to the same onClick,
    // which tells the two apart by view id.
    unbinder.layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.textLoadArea, "field 'textLoadArea'");
    target.textLoadArea = finder.castView(view, R.id.textLoadArea, "field 'textLoadArea'");
    view = finder.findRequiredView(source, R.id.textLoadAddr, "field 'textLoadAddr'");
    target.textLoadAddr = finder.castView(view, R.id.textLoadAddr, "field 'textLoadAddr'");
    view = finder.findRequiredView(source, R.id.textUnloadArea, "field 'textUnloadArea'");
    target.textUnloadArea = finder.castView(view, R.id.textUnloadArea, "field 'textUnloadArea'");
    view = finder.findRequiredView(source, R.id.textUnloadAddr, "field 'textUnloadAddr'");
    target.textUnloadAddr = finder.castView(view, R.id.textUnloadAddr, "field 'textUnloadAddr'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textCargoMsg, "field 'textCargoMsg'");
    target.textCargoMsg = finder.castView(view, R.id.textCargoMsg, "field 'textCargoMsg'");
    view = finder.findRequiredView(source, R.id.textCarType, "field 'textCarType'");
    target.textCarType = finder.castView(view, R.id.textCarType, "field 'textCarType'");
    view = finder.findRequiredView(source, R.id.textBill, "field 'textBill'");
    target.textBill = finder.castView(view, R.id.textBill, "field 'textBill'");
    view = finder.findRequiredView(source, R.id.textReceipt, "field 'textReceipt'");
    target.textReceipt = finder.castView(view, R.id.textReceipt, "field 'textReceipt'");
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.textMoney, "field 'textMoney'");
    view = finder.findRequiredView(source, R.id.textRemark, "field 'textRemark'");
    target.textRemark = finder.castView(view, R.id.textRemark, "field 'textRemark'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the two clickable views; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends OfferDetailActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind and read only by unbind to remove the click listener.
     */
    View imgCallView;

    View layout1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the two kept views as well as nulling every field, so neither the
     * views nor the activity stay linked after unbind.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.textName = null;
      target.imgState = null;
      target.textCompany = null;
      imgCallView.setOnClickListener(null);
      target.imgCall = null;
      target.textCreatTime = null;
      target.textMsg1 = null;
      target.textBillMoney = null;
      layout1View.setOnClickListener(null);
      target.layout1 = null;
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
      target.line1 = null;
    }
  }
}
