/*
 * Connects each annotated field of a CarStatsFragment to the view with the matching id in the
 * given source, and hooks four of those views (imgAdd_, imgAdd, layoutStart, textTime) to the
 * fragment's onClick through debouncing listeners. bind returns an InnerUnbinder that keeps those
 * four clickable views, so that unbind can later remove their listeners and null every bound
 * field. The unbinder holds the target until unbind is first called, and a second call throws.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.applibs.widget.SectorProgressBar;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.widget.MyPathDotSetView;

public class CarStatsFragment$$ViewBinder<T extends CarStatsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored on it as soon as it is
    // found. createUnbinder is the point where a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView throws if the id is absent, and its message names the field
    // and method given in this description string.
    view = finder.findRequiredView(source, R.id.imgAdd_, "field 'imgAdd_' and method 'onClick'");
    target.imgAdd_ = finder.castView(view, R.id.imgAdd_, "field 'imgAdd_'");
    // The view is kept on the unbinder because unbind nulls the target field but still has to
    // remove the listener from this view.
    unbinder.viewImgAdd_ = view;
    // The debouncing listener suppresses repeated clicks posted in quick succession, so a burst of
    // rapid taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    unbinder.viewImgAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are only assigned, and nothing is stored for them on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.textNum, "field 'textNum'");
    target.textNum = finder.castView(view, R.id.textNum, "field 'textNum'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.imgBtn, "field 'imgBtn'");
    target.imgBtn = finder.castView(view, R.id.imgBtn, "field 'imgBtn'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.layoutStart, "field 'layoutStart' and method 'onClick'");
    target.layoutStart = finder.castView(view, R.id.layoutStart, "field 'layoutStart'");
    unbinder.viewLayoutStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textAddr, "field 'textAddr'");
    target.textAddr = finder.castView(view, R.id.textAddr, "field 'textAddr'");
    view = finder.findRequiredView(source, R.id.textTime, "field 'textTime' and method 'onClick'");
    target.textTime = finder.castView(view, R.id.textTime, "field 'textTime'");
    unbinder.viewTextTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pathDotSetView, "field 'pathDotSetView'");
    target.pathDotSetView = finder.castView(view, R.id.pathDotSetView, "field 'pathDotSetView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four click-bound views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends CarStatsFragment> implements Unbinder {
    private T target;

    View viewImgAdd_;

    View viewImgAdd;

    View viewLayoutStart;

    View viewTextTime;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind fails
      // instead of touching a detached fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared after unbind(target) so the fragment is no longer referenced here,
      // and the guard above trips on any reuse.
      target = null;
    }

    /**
     * This overridable step undoes bind. Each stored view loses its listener before the matching
     * field is nulled, in the same order the views were bound.
     */
    protected void unbind(final T target) {
      viewImgAdd_.setOnClickListener(null);
      target.imgAdd_ = null;
      viewImgAdd.setOnClickListener(null);
      target.imgAdd = null;
      target.linearLayout = null;
      target.progressBar = null;
      target.textNum = null;
      target.layout2 = null;
      target.layout1 = null;
      target.imgBtn = null;
      target.textView = null;
      viewLayoutStart.setOnClickListener(null);
      target.layoutStart = null;
      target.textAddr = null;
      viewTextTime.setOnClickListener(null);
      target.textTime = null;
      target.pathDotSetView = null;
    }
  }
}
