/*
 * Binds a CarCertifcatFragment to its inflated view tree. bind looks up each required view by
 * resource id, casts it into the matching fragment field, and gives each clickable view a
 * debouncing listener that forwards to the fragment's single onClick(View). Every view that
 * receives a listener is also recorded in the InnerUnbinder that bind returns. unbind later uses
 * those records to detach the listeners and null the fragment's fields. bind has to run on a view
 * tree before the fragment reads any bound field, and unbind can run only once per bind; a second
 * call throws IllegalStateException.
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

/**
 * The type parameter lets the same bindings serve a subclass of CarCertifcatFragment, because the
 * field assignments and onClick calls only need members declared on CarCertifcatFragment.
 */
public class CarCertifcatFragment$$ViewBinder<T extends CarCertifcatFragment> implements ViewBinder<T> {
  /**
   * Each view is fetched through finder with findRequiredView, and the quoted description names
   * the field or method that needs that id, for use in the lookup's error message. Views are bound
   * in declaration order, and each listener view is stored in the unbinder right after its cast.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each listener view can be stored in it as soon
    // as the view is bound.
    CarCertifcatFragment$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Plain text views only get a field and no listener, so the unbinder keeps nothing for them.
    view = (View) finder.findRequiredView(source, R.id.textCarType, "field 'textCarType'");
    target.textCarType = (TextView) finder.castView(view, R.id.textCarType, "field 'textCarType'");
    view = (View) finder.findRequiredView(source, R.id.layoutCarType, "field 'layoutCarType' and method 'onClick'");
    target.layoutCarType = (LinearLayout) finder.castView(view, R.id.layoutCarType, "field 'layoutCarType'");
    // The raw view is kept separately from target.layoutCarType so unbind can still reach it to
    // remove the listener, even if the fragment's field has changed.
    viewBinding.layoutCarTypeView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, which
    // prevents, for example, two quick taps opening the same editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, and the fragment tells them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textCarName, "field 'textCarName'");
    target.textCarName = (TextView) finder.castView(view, R.id.textCarName, "field 'textCarName'");
    view = (View) finder.findRequiredView(source, R.id.layoutCarName, "field 'layoutCarName' and method 'onClick'");
    target.layoutCarName = (LinearLayout) finder.castView(view, R.id.layoutCarName, "field 'layoutCarName'");
    viewBinding.layoutCarNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textCarNumb, "field 'textCarNumb'");
    target.textCarNumb = (TextView) finder.castView(view, R.id.textCarNumb, "field 'textCarNumb'");
    view = (View) finder.findRequiredView(source, R.id.layoutCarNumb, "field 'layoutCarNumb' and method 'onClick'");
    target.layoutCarNumb = (LinearLayout) finder.castView(view, R.id.layoutCarNumb, "field 'layoutCarNumb'");
    viewBinding.layoutCarNumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textCarWeight, "field 'textCarWeight'");
    target.textCarWeight = (TextView) finder.castView(view, R.id.textCarWeight, "field 'textCarWeight'");
    view = (View) finder.findRequiredView(source, R.id.layoutCarWeight, "field 'layoutCarWeight' and method 'onClick'");
    target.layoutCarWeight = (LinearLayout) finder.castView(view, R.id.layoutCarWeight, "field 'layoutCarWeight'");
    viewBinding.layoutCarWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textCarVolumen, "field 'textCarVolumen'");
    target.textCarVolumen = (TextView) finder.castView(view, R.id.textCarVolumen, "field 'textCarVolumen'");
    view = (View) finder.findRequiredView(source, R.id.layoutCarVolumen, "field 'layoutCarVolumen' and method 'onClick'");
    target.layoutCarVolumen = (LinearLayout) finder.castView(view, R.id.layoutCarVolumen, "field 'layoutCarVolumen'");
    viewBinding.layoutCarVolumenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both photo slots are bound like the layout rows: a field, a stored view and a listener.
    view = (View) finder.findRequiredView(source, R.id.imgIdCard1, "field 'imgIdCard1' and method 'onClick'");
    target.imgIdCard1 = (ImageView) finder.castView(view, R.id.imgIdCard1, "field 'imgIdCard1'");
    viewBinding.imgIdCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgIdCard2, "field 'imgIdCard2' and method 'onClick'");
    target.imgIdCard2 = (ImageView) finder.castView(view, R.id.imgIdCard2, "field 'imgIdCard2'");
    viewBinding.imgIdCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = (Button) finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    viewBinding.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout1, imgState and tv_driver_license_num are display-only, so they get a field and no
    // listener.
    view = (View) finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = (LinearLayout) finder.castView(view, R.id.layout1, "field 'layout1'");
    view = (View) finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = (ImageView) finder.castView(view, R.id.imgState, "field 'imgState'");
    view = (View) finder.findRequiredView(source, R.id.tv_driver_license_num, "field 'tv_driver_license_num'");
    target.tv_driver_license_num = (TextView) finder.castView(view, R.id.tv_driver_license_num, "field 'tv_driver_license_num'");
    view = (View) finder.findRequiredView(source, R.id.textState1, "field 'textState1' and method 'onClick'");
    target.textState1 = (TextView) finder.castView(view, R.id.textState1, "field 'textState1'");
    viewBinding.textState1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textState2, "field 'textState2' and method 'onClick'");
    target.textState2 = (TextView) finder.castView(view, R.id.textState2, "field 'textState2'");
    viewBinding.textState2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = (LinearLayout) finder.castView(view, R.id.layout2, "field 'layout2'");
    // ll_driver_license_num has no fragment field. The unbinder's reference is the only place this
    // view is kept, and it exists solely to clear the listener.
    view = (View) finder.findRequiredView(source, R.id.ll_driver_license_num, "method 'onClick'");
    viewBinding.llDriverLicenseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder holds a reference to target until its unbind() is called.
    return viewBinding;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that got a click listener, and undoes every assignment made by
   * bind.
   */
  protected static class InnerUnbinder<T extends CarCertifcatFragment> implements Unbinder {
    /**
     * Set to null after the first unbind; a null here marks the bindings as already cleared.
     */
    private T target;

    /**
     * The views below are kept only so their click listeners can be removed in unbind(T); there is
     * one per listener installed in bind.
     */
    View layoutCarTypeView;

    View layoutCarNameView;

    View layoutCarNumbView;

    View layoutCarWeightView;

    View layoutCarVolumenView;

    View imgIdCard1View;

    View imgIdCard2View;

    View btnLoginView;

    View textState1View;

    View textState2View;

    View llDriverLicenseNumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use check cannot be skipped. Subclasses extend the clearing through
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field clearing runs first, while target is still set, and the reference is dropped
      // only afterwards.
      unbind(target);
      this.target = null;
    }

    /**
     * For each clickable view the listener is cleared before the field is nulled. Each of the
     * nineteen fields that bind assigned is set back to null here.
     */
    protected void unbind(T target) {
      target.textCarType = null;
      layoutCarTypeView.setOnClickListener(null);
      target.layoutCarType = null;
      target.textCarName = null;
      layoutCarNameView.setOnClickListener(null);
      target.layoutCarName = null;
      target.textCarNumb = null;
      layoutCarNumbView.setOnClickListener(null);
      target.layoutCarNumb = null;
      target.textCarWeight = null;
      layoutCarWeightView.setOnClickListener(null);
      target.layoutCarWeight = null;
      target.textCarVolumen = null;
      layoutCarVolumenView.setOnClickListener(null);
      target.layoutCarVolumen = null;
      imgIdCard1View.setOnClickListener(null);
      target.imgIdCard1 = null;
      imgIdCard2View.setOnClickListener(null);
      target.imgIdCard2 = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      target.layout1 = null;
      target.imgState = null;
      target.tv_driver_license_num = null;
      textState1View.setOnClickListener(null);
      target.textState1 = null;
      textState2View.setOnClickListener(null);
      target.textState2 = null;
      target.layout2 = null;
      // ll_driver_license_num has no field, so only its listener is removed.
      llDriverLicenseNumView.setOnClickListener(null);
    }
  }
}
