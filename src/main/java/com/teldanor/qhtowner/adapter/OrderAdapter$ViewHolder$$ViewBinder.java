/*
 * Binds the nine views of an order row into the holder's fields, and later clears them. bind looks
 * up each id in the source view, casts it to the field's type and assigns it. It then returns an
 * InnerUnbinder that holds the same target, and calling unbind on that object sets every one of
 * those fields back to null.
 */
package com.teldanor.qhtowner.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the row layout, and
    // castView throws when the view is not of the field's type. A layout that lacks any of these
    // ids therefore fails here at bind time, not later with a NullPointerException.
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
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    return innerUnbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails fast because target was set to null after the first unbind, so each
      // binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textTime = null;
      target.textName = null;
      target.textState1 = null;
      target.textType = null;
      target.textAddrName = null;
      target.textAddr = null;
      target.textMoney = null;
      target.btn1 = null;
      target.btn2 = null;
    }
  }
}
