/*
 * Wires the eleven views of an offer list row into a MyOfferAdapter.ViewHolder and clears them
 * again. bind finds each view by id in the source, casts it to its field's type, stores it on the
 * target, and then returns an unbinder that holds the target. That unbinder's unbind nulls the
 * same eleven fields, and it can succeed only once.
 */
package com.teldanor.qhtowner.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class MyOfferAdapter$ViewHolder$$ViewBinder<T extends MyOfferAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first and returned last; createUnbinder is the hook a subclass can override to
    // supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView stops binding if the id is absent from the source, and castView does the
    // same if the view is not of the field's type. One missing or mistyped view therefore leaves
    // every later field unset.
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.textState1, "field 'textState1'");
    target.textState1 = finder.castView(view, R.id.textState1, "field 'textState1'");
    view = finder.findRequiredView(source, R.id.textType, "field 'textType'");
    target.textType = finder.castView(view, R.id.textType, "field 'textType'");
    view = finder.findRequiredView(source, R.id.textAddrName, "field 'textAddrName'");
    target.textAddrName = finder.castView(view, R.id.textAddrName, "field 'textAddrName'");
    view = finder.findRequiredView(source, R.id.textAddr, "field 'textAddr'");
    target.textAddr = finder.castView(view, R.id.textAddr, "field 'textAddr'");
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.textMoney, "field 'textMoney'");
    // Here the field name and the id differ: textMinMoney is bound to tv_myoffer_list_minPrice,
    // and the description string names the field.
    view = finder.findRequiredView(source, R.id.tv_myoffer_list_minPrice, "field 'textMinMoney'");
    target.textMinMoney = finder.castView(view, R.id.tv_myoffer_list_minPrice, "field 'textMinMoney'");
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    // The same split applies here: ll_minPrice is bound to ll_myoffer_minPirce, spelled as the id
    // stands.
    view = finder.findRequiredView(source, R.id.ll_myoffer_minPirce, "field 'll_minPrice'");
    target.ll_minPrice = finder.castView(view, R.id.ll_myoffer_minPirce, "field 'll_minPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyOfferAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call, target is null, so any repeat call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra fields; unbind() calls it before dropping the
     * target.
     */
    protected void unbind(T target) {
      target.textTime = null;
      target.textName = null;
      target.textState1 = null;
      target.textType = null;
      target.textAddrName = null;
      target.textAddr = null;
      target.textMoney = null;
      target.textMinMoney = null;
      target.btn1 = null;
      target.btn2 = null;
      target.ll_minPrice = null;
    }
  }
}
