/*
 * Connects the views of SetSelfMsgActivity's layout to its fields, sends clicks on five of them to
 * the activity's single onClick, and returns an unbinder that undoes both. bind looks up each id
 * in the source and casts it into the matching field. For each clickable view it also stores the
 * view in the unbinder and attaches a debouncing listener. unbind clears those listeners through
 * the stored views and nulls every bound field, and it may run only once.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.teldanor.qhtowner.R;

public class SetSelfMsgActivity$$ViewBinder<T extends com.teldanor.qhtowner.activity.SetSelfMsgActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * Each lookup is by id in source, and findRequiredView fails if the id is not found there. The
   * quoted description names the field and method in that error.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
    // The unbinder keeps its own reference so unbind can remove this listener even after the
    // target's field has been nulled.
    unbinder.imgClearView = view;
    // The debouncing listener lets one click through and ignores quick repeats. It then passes the
    // view to the activity's shared onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutNickName, "field 'layoutNickName'");
    target.layoutNickName = finder.castView(view, R.id.layoutNickName, "field 'layoutNickName'");
    view = finder.findRequiredView(source, R.id.radioSex1, "field 'radioSex1'");
    target.radioSex1 = finder.castView(view, R.id.radioSex1, "field 'radioSex1'");
    view = finder.findRequiredView(source, R.id.layoutSex1, "field 'layoutSex1' and method 'onClick'");
    target.layoutSex1 = finder.castView(view, R.id.layoutSex1, "field 'layoutSex1'");
    unbinder.layoutSex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioSex2, "field 'radioSex2'");
    target.radioSex2 = finder.castView(view, R.id.radioSex2, "field 'radioSex2'");
    view = finder.findRequiredView(source, R.id.layoutSex2, "field 'layoutSex2' and method 'onClick'");
    target.layoutSex2 = finder.castView(view, R.id.layoutSex2, "field 'layoutSex2'");
    unbinder.layoutSex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radioGroupSex, "field 'radioGroupSex'");
    target.radioGroupSex = finder.castView(view, R.id.radioGroupSex, "field 'radioGroupSex'");
    view = finder.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onClick'");
    target.finishBtn = finder.castView(view, R.id.finishBtn, "field 'finishBtn'");
    unbinder.finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.imgBackBtn, "field 'imgBackBtn' and method 'onClick'");
    target.imgBackBtn = finder.castView(view, R.id.imgBackBtn, "field 'imgBackBtn'");
    unbinder.imgBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder must be kept by the caller, since it is the only way to reverse these
    // bindings.
    return unbinder;
  }

  /**
   * This is protected so that a subclass of the binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, together with the five views that received click listeners.
   */
  protected static class InnerUnbinder<T extends com.teldanor.qhtowner.activity.SetSelfMsgActivity> implements Unbinder {
    private T target;

    View imgClearView;

    View layoutSex1View;

    View layoutSex2View;

    View finishBtnView;

    View imgBackBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view has its listener removed before its field is nulled. This matches the
     * order in which bind set them up.
     */
    protected void unbind(T target) {
      target.textName = null;
      target.editText = null;
      imgClearView.setOnClickListener(null);
      target.imgClear = null;
      target.layoutNickName = null;
      target.radioSex1 = null;
      layoutSex1View.setOnClickListener(null);
      target.layoutSex1 = null;
      target.radioSex2 = null;
      layoutSex2View.setOnClickListener(null);
      target.layoutSex2 = null;
      target.radioGroupSex = null;
      finishBtnView.setOnClickListener(null);
      target.finishBtn = null;
      target.textTitle = null;
      imgBackBtnView.setOnClickListener(null);
      target.imgBackBtn = null;
    }
  }
}
