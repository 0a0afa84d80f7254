/*
 * Binds the views of a SelectMoreFragment layout to the fragment's fields, wires the submit
 * button, and returns an unbinder that undoes both. bind looks up each id in source through the
 * Finder, casts the view and stores it in the target. InnerUnbinder keeps the target and the
 * button view so that unbind can null the fields and drop the click listener. bind must run before
 * the fragment touches any of these fields, and unbind may run only once per bind.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SelectMoreFragment$$ViewBinder<T extends SelectMoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the button view can be recorded in it while binding goes
    // on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted string names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.checkWeight1, "field 'checkWeight1'");
    target.checkWeight1 = finder.castView(view, R.id.checkWeight1, "field 'checkWeight1'");
    view = finder.findRequiredView(source, R.id.checkWeight2, "field 'checkWeight2'");
    target.checkWeight2 = finder.castView(view, R.id.checkWeight2, "field 'checkWeight2'");
    view = finder.findRequiredView(source, R.id.checkWeight3, "field 'checkWeight3'");
    target.checkWeight3 = finder.castView(view, R.id.checkWeight3, "field 'checkWeight3'");
    view = finder.findRequiredView(source, R.id.checkWeight4, "field 'checkWeight4'");
    target.checkWeight4 = finder.castView(view, R.id.checkWeight4, "field 'checkWeight4'");
    view = finder.findRequiredView(source, R.id.checkWeight5, "field 'checkWeight5'");
    target.checkWeight5 = finder.castView(view, R.id.checkWeight5, "field 'checkWeight5'");
    view = finder.findRequiredView(source, R.id.checkWeight6, "field 'checkWeight6'");
    target.checkWeight6 = finder.castView(view, R.id.checkWeight6, "field 'checkWeight6'");
    view = finder.findRequiredView(source, R.id.checkWeight7, "field 'checkWeight7'");
    target.checkWeight7 = finder.castView(view, R.id.checkWeight7, "field 'checkWeight7'");
    view = finder.findRequiredView(source, R.id.checkVol1, "field 'checkVol1'");
    target.checkVol1 = finder.castView(view, R.id.checkVol1, "field 'checkVol1'");
    view = finder.findRequiredView(source, R.id.checkVol2, "field 'checkVol2'");
    target.checkVol2 = finder.castView(view, R.id.checkVol2, "field 'checkVol2'");
    view = finder.findRequiredView(source, R.id.checkVol3, "field 'checkVol3'");
    target.checkVol3 = finder.castView(view, R.id.checkVol3, "field 'checkVol3'");
    view = finder.findRequiredView(source, R.id.checkVol4, "field 'checkVol4'");
    target.checkVol4 = finder.castView(view, R.id.checkVol4, "field 'checkVol4'");
    view = finder.findRequiredView(source, R.id.checkVol5, "field 'checkVol5'");
    target.checkVol5 = finder.castView(view, R.id.checkVol5, "field 'checkVol5'");
    // The description names the click method too, because this one view both fills btnLogin and
    // triggers onClick.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    // The view is kept in the unbinder so unbind can remove the listener from this same view after
    // the fragment's field is gone.
    unbinder.btnLoginView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps does not run
    // onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectMoreFragment> implements Unbinder {
    View btnLoginView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field, and takes the listener off the saved button view so the button no
     * longer calls into the fragment.
     */
    protected void unbind(T target) {
      target.gridView = null;
      target.checkWeight1 = null;
      target.checkWeight2 = null;
      target.checkWeight3 = null;
      target.checkWeight4 = null;
      target.checkWeight5 = null;
      target.checkWeight6 = null;
      target.checkWeight7 = null;
      target.checkVol1 = null;
      target.checkVol2 = null;
      target.checkVol3 = null;
      target.checkVol4 = null;
      target.checkVol5 = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
    }
  }
}
