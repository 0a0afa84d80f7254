/*
 * Binds the order-detail screen's views to the fields of an OrderDetailActivity and wires its
 * click handlers, following ButterKnife's ViewBinder contract. bind looks up each required id in
 * the source, casts the view to the field's type and stores it on the target. Six of those views
 * also get a debouncing click listener that forwards to the target's single onClick method. The
 * InnerUnbinder that bind returns keeps the target and those six clickable views, so that unbind
 * can later detach the listeners and null every field. unbind must come after bind and can succeed
 * only once.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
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

/**
 * Typed on T extends OrderDetailActivity, so the same binder serves any subclass; the activity's
 * fields have no access modifier, which is what lets this class, in the same package, assign them
 * directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found; unbind needs those references to clear the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure; castView then converts the view to the field's declared type and
    // fails with the same description if the types don't match.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.imgState, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.textCompany, "field 'textCompany'");
    target.textCompany = finder.castView(view, R.id.textCompany, "field 'textCompany'");
    // imgCall is bound both to a field and to onClick, so its description names both uses; a
    // missing id is reported for either one.
    view = finder.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onClick'");
    target.imgCall = finder.castView(view, R.id.imgCall, "field 'imgCall'");
    // Recorded so that unbind can remove the listener from this same view instance even though
    // target.imgCall is nulled at that point.
    unbinder.imgCallView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap reaches onClick once; every clickable view here forwards to the same
    // target.onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged, because onClick decides what to do from its
        // id alone.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textOrderId, "field 'textOrderId'");
    target.textOrderId = finder.castView(view, R.id.textOrderId, "field 'textOrderId'");
    view = finder.findRequiredView(source, R.id.textState1, "field 'textState1'");
    target.textState1 = finder.castView(view, R.id.textState1, "field 'textState1'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
    view = finder.findRequiredView(source, R.id.textCreatTime, "field 'textCreatTime'");
    target.textCreatTime = finder.castView(view, R.id.textCreatTime, "field 'textCreatTime'");
    // btn1 follows the same field-plus-listener pattern as imgCall, with btn1View kept so unbind
    // can reach it.
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    unbinder.btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
    view = finder.findRequiredView(source, R.id.textOrderTime, "field 'textOrderTime'");
    target.textOrderTime = finder.castView(view, R.id.textOrderTime, "field 'textOrderTime'");
    // btn2 reaches the same onClick as btn1; the activity treats both ids in one case, so a tap on
    // either has the same effect.
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    unbinder.btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
    target.line4 = finder.castView(view, R.id.line4, "field 'line4'");
    view = finder.findRequiredView(source, R.id.textCancelTime, "field 'textCancelTime'");
    target.textCancelTime = finder.castView(view, R.id.textCancelTime, "field 'textCancelTime'");
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4'");
    target.layout4 = finder.castView(view, R.id.layout4, "field 'layout4'");
    view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line5 = finder.castView(view, R.id.line5, "field 'line5'");
    view = finder.findRequiredView(source, R.id.textBillTime, "field 'textBillTime'");
    target.textBillTime = finder.castView(view, R.id.textBillTime, "field 'textBillTime'");
    view = finder.findRequiredView(source, R.id.layout5, "field 'layout5'");
    target.layout5 = finder.castView(view, R.id.layout5, "field 'layout5'");
    view = finder.findRequiredView(source, R.id.textBillMoney, "field 'textBillMoney'");
    target.textBillMoney = finder.castView(view, R.id.textBillMoney, "field 'textBillMoney'");
    view = finder.findRequiredView(source, R.id.textSignCode, "field 'textSignCode'");
    target.textSignCode = finder.castView(view, R.id.textSignCode, "field 'textSignCode'");
    // layout10 is a LinearLayout row rather than a button; the listener makes the whole row
    // tappable and sends it to onClick like the buttons.
    view = finder.findRequiredView(source, R.id.layout10, "field 'layout10' and method 'onClick'");
    target.layout10 = finder.castView(view, R.id.layout10, "field 'layout10'");
    unbinder.layout10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line11, "field 'line11'");
    target.line11 = finder.castView(view, R.id.line11, "field 'line11'");
    view = finder.findRequiredView(source, R.id.textSignBill, "field 'textSignBill'");
    target.textSignBill = finder.castView(view, R.id.textSignBill, "field 'textSignBill'");
    // layout11 and layout12 below are tappable rows in the same way, each recorded on the unbinder
    // for cleanup.
    view = finder.findRequiredView(source, R.id.layout11, "field 'layout11' and method 'onClick'");
    target.layout11 = finder.castView(view, R.id.layout11, "field 'layout11'");
    unbinder.layout11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line12, "field 'line12'");
    target.line12 = finder.castView(view, R.id.line12, "field 'line12'");
    view = finder.findRequiredView(source, R.id.textCancelMsg, "field 'textCancelMsg'");
    target.textCancelMsg = finder.castView(view, R.id.textCancelMsg, "field 'textCancelMsg'");
    view = finder.findRequiredView(source, R.id.layout12, "field 'layout12' and method 'onClick'");
    target.layout12 = finder.castView(view, R.id.layout12, "field 'layout12'");
    unbinder.layout12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textLoadTime, "field 'textLoadTime'");
    target.textLoadTime = finder.castView(view, R.id.textLoadTime, "field 'textLoadTime'");
    view = finder.findRequiredView(source, R.id.layout13, "field 'layout13'");
    target.layout13 = finder.castView(view, R.id.layout13, "field 'layout13'");
    view = finder.findRequiredView(source, R.id.line14, "field 'line14'");
    target.line14 = finder.castView(view, R.id.line14, "field 'line14'");
    view = finder.findRequiredView(source, R.id.textCargoMsg, "field 'textCargoMsg'");
    target.textCargoMsg = finder.castView(view, R.id.textCargoMsg, "field 'textCargoMsg'");
    view = finder.findRequiredView(source, R.id.layout14, "field 'layout14'");
    target.layout14 = finder.castView(view, R.id.layout14, "field 'layout14'");
    view = finder.findRequiredView(source, R.id.line15, "field 'line15'");
    target.line15 = finder.castView(view, R.id.line15, "field 'line15'");
    view = finder.findRequiredView(source, R.id.textLoadName, "field 'textLoadName'");
    target.textLoadName = finder.castView(view, R.id.textLoadName, "field 'textLoadName'");
    view = finder.findRequiredView(source, R.id.textLoadTel, "field 'textLoadTel'");
    target.textLoadTel = finder.castView(view, R.id.textLoadTel, "field 'textLoadTel'");
    view = finder.findRequiredView(source, R.id.textLoadAdd, "field 'textLoadAdd'");
    target.textLoadAdd = finder.castView(view, R.id.textLoadAdd, "field 'textLoadAdd'");
    view = finder.findRequiredView(source, R.id.layout15, "field 'layout15'");
    target.layout15 = finder.castView(view, R.id.layout15, "field 'layout15'");
    view = finder.findRequiredView(source, R.id.line16, "field 'line16'");
    target.line16 = finder.castView(view, R.id.line16, "field 'line16'");
    view = finder.findRequiredView(source, R.id.textUnloadName, "field 'textUnloadName'");
    target.textUnloadName = finder.castView(view, R.id.textUnloadName, "field 'textUnloadName'");
    view = finder.findRequiredView(source, R.id.textUnloadTel, "field 'textUnloadTel'");
    target.textUnloadTel = finder.castView(view, R.id.textUnloadTel, "field 'textUnloadTel'");
    view = finder.findRequiredView(source, R.id.textUnloadAdd, "field 'textUnloadAdd'");
    target.textUnloadAdd = finder.castView(view, R.id.textUnloadAdd, "field 'textUnloadAdd'");
    view = finder.findRequiredView(source, R.id.layout16, "field 'layout16'");
    target.layout16 = finder.castView(view, R.id.layout16, "field 'layout16'");
    view = finder.findRequiredView(source, R.id.line17, "field 'line17'");
    target.line17 = finder.castView(view, R.id.line17, "field 'line17'");
    view = finder.findRequiredView(source, R.id.textWantCar, "field 'textWantCar'");
    target.textWantCar = finder.castView(view, R.id.textWantCar, "field 'textWantCar'");
    view = finder.findRequiredView(source, R.id.layout17, "field 'layout17'");
    target.layout17 = finder.castView(view, R.id.layout17, "field 'layout17'");
    view = finder.findRequiredView(source, R.id.line18, "field 'line18'");
    target.line18 = finder.castView(view, R.id.line18, "field 'line18'");
    view = finder.findRequiredView(source, R.id.textOtherMsg, "field 'textOtherMsg'");
    target.textOtherMsg = finder.castView(view, R.id.textOtherMsg, "field 'textOtherMsg'");
    view = finder.findRequiredView(source, R.id.layout18, "field 'layout18'");
    target.layout18 = finder.castView(view, R.id.layout18, "field 'layout18'");
    // line19 is declared as a plain View on the activity, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.line19, "field 'line19'");
    target.line19 = view;
    view = finder.findRequiredView(source, R.id.textRemark, "field 'textRemark'");
    target.textRemark = finder.castView(view, R.id.textRemark, "field 'textRemark'");
    // line20 is also a plain View and, like line19, needs no cast.
    view = finder.findRequiredView(source, R.id.line20, "field 'line20'");
    target.line20 = view;
    // At this point the unbinder holds the target and all six clickable views; the caller keeps it
    // to release the bindings later.
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder subclass that overrides
   * unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds what unbind needs: the target whose fields get cleared and the six views that received
   * click listeners.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled after the first unbind; a null value marks the bindings as
     * already released.
     */
    private T target;

    /**
     * These six view fields are set during bind and are not reset here; each must be non-null
     * before unbind(T) runs, since it calls setOnClickListener on them.
     */
    View imgCallView;

    View btn1View;

    View btn2View;

    View layout10View;

    View layout11View;

    View layout12View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Undoes bind in the same order: for each clickable view the listener is set to null just
     * before its field, and every bound field on the target is set back to null so the activity no
     * longer references its views.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.textName = null;
      target.imgState = null;
      target.textCompany = null;
      // Uses the view kept on the unbinder rather than target.imgCall; after bind both point at
      // the same view.
      imgCallView.setOnClickListener(null);
      target.imgCall = null;
      target.textOrderId = null;
      target.textState1 = null;
      target.layout1 = null;
      target.line2 = null;
      target.textCreatTime = null;
      btn1View.setOnClickListener(null);
      target.btn1 = null;
      target.layout2 = null;
      target.line3 = null;
      target.textOrderTime = null;
      btn2View.setOnClickListener(null);
      target.btn2 = null;
      target.layout3 = null;
      target.line4 = null;
      target.textCancelTime = null;
      target.layout4 = null;
      target.line5 = null;
      target.textBillTime = null;
      target.layout5 = null;
      target.textBillMoney = null;
      target.textSignCode = null;
      layout10View.setOnClickListener(null);
      target.layout10 = null;
      target.line11 = null;
      target.textSignBill = null;
      layout11View.setOnClickListener(null);
      target.layout11 = null;
      target.line12 = null;
      target.textCancelMsg = null;
      layout12View.setOnClickListener(null);
      target.layout12 = null;
      target.textLoadTime = null;
      target.layout13 = null;
      target.line14 = null;
      target.textCargoMsg = null;
      target.layout14 = null;
      target.line15 = null;
      target.textLoadName = null;
      target.textLoadTel = null;
      target.textLoadAdd = null;
      target.layout15 = null;
      target.line16 = null;
      target.textUnloadName = null;
      target.textUnloadTel = null;
      target.textUnloadAdd = null;
      target.layout16 = null;
      target.line17 = null;
      target.textWantCar = null;
      target.layout17 = null;
      target.line18 = null;
      target.textOtherMsg = null;
      target.layout18 = null;
      target.line19 = null;
      target.textRemark = null;
      target.line20 = null;
    }
  }
}
