/*
 * Binds the fragment's view fields to views found by ID in a source object, and gives six of them
 * debounced click listeners that all call the fragment's onClick. It then returns an unbinder that
 * undoes this work. bind looks up each required view through the Finder and casts it into the
 * target's field. For each clickable view it also keeps the view in the InnerUnbinder, so unbind
 * can remove its listener later. InnerUnbinder holds the target until unbind runs once, and a
 * second call throws. createUnbinder is the hook that lets a subclass supply its own unbinder.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class IDcradCertifcatFragment$$ViewBinder<T extends IDcradCertifcatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is bound.
    IDcradCertifcatFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description if the ID is not found in source, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.layoutName, "field 'layoutName' and method 'onClick'");
    target.layoutName = finder.castView(view, R.id.layoutName, "field 'layoutName'");
    // The view is kept here so unbind can reach it after the target's field has been nulled.
    unbinder.layoutNameView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. All six
    // listeners forward to the same target.onClick, which tells the views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textIDCard, "field 'textIDCard'");
    target.textIDCard = finder.castView(view, R.id.textIDCard, "field 'textIDCard'");
    view = finder.findRequiredView(source, R.id.layoutIDCard, "field 'layoutIDCard' and method 'onClick'");
    target.layoutIDCard = finder.castView(view, R.id.layoutIDCard, "field 'layoutIDCard'");
    unbinder.layoutIDCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgIdCard1, "field 'imgIdCard1' and method 'onClick'");
    target.imgIdCard1 = finder.castView(view, R.id.imgIdCard1, "field 'imgIdCard1'");
    unbinder.imgIdCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgIdCard2, "field 'imgIdCard2' and method 'onClick'");
    target.imgIdCard2 = finder.castView(view, R.id.imgIdCard2, "field 'imgIdCard2'");
    unbinder.imgIdCard2View = view;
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
    // layout1, imgState, textState2 and layout2 get no listener, so they need no field on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.imgState, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.textState1, "field 'textState1' and method 'onClick'");
    target.textState1 = finder.castView(view, R.id.textState1, "field 'textState1'");
    unbinder.textState1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textState2, "field 'textState2'");
    target.textState2 = finder.castView(view, R.id.textState2, "field 'textState2'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    return unbinder;
  }

  /**
   * This method is protected so a subclass binder can return an InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IDcradCertifcatFragment> implements Unbinder {
    private T target;

    /**
     * Each View field mirrors a clickable field of the target. It is set only during bind and read
     * only in unbind.
     */
    View layoutNameView;

    View layoutIDCardView;

    View imgIdCard1View;

    View imgIdCard2View;

    View btnLoginView;

    View textState1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // everything twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are cleared in the order they were bound. Each listener is removed through the stored
     * View rather than through the target's field.
     */
    protected void unbind(T target) {
      target.textName = null;
      layoutNameView.setOnClickListener(null);
      target.layoutName = null;
      target.textIDCard = null;
      layoutIDCardView.setOnClickListener(null);
      target.layoutIDCard = null;
      imgIdCard1View.setOnClickListener(null);
      target.imgIdCard1 = null;
      imgIdCard2View.setOnClickListener(null);
      target.imgIdCard2 = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.layout1 = null;
      target.imgState = null;
      textState1View.setOnClickListener(null);
      target.textState1 = null;
      target.textState2 = null;
      target.layout2 = null;
    }
  }
}
