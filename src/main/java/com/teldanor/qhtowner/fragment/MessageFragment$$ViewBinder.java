/*
 * Connects MessageFragment's view fields to the views of its layout, routes clicks on the three
 * row layouts to the fragment's onClick, and can later release all of it. bind looks up each id in
 * source and casts the view into the matching field. For each clickable row it also keeps the raw
 * view on an InnerUnbinder and attaches a listener. The returned InnerUnbinder later clears every
 * field and listener, once per bind.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable row's view can be recorded on it as bind
    // proceeds; if a lookup fails, bind exits by exception and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when source has no view with this id, and castView reports the quoted
    // description if the view is not the field's type, so a layout change surfaces at bind time
    // rather than as a null later.
    view = finder.findRequiredView(source, R.id.textMsg1, "field 'textMsg1'");
    target.textMsg1 = finder.castView(view, R.id.textMsg1, "field 'textMsg1'");
    view = finder.findRequiredView(source, R.id.textMsgTime1, "field 'textMsgTime1'");
    target.textMsgTime1 = finder.castView(view, R.id.textMsgTime1, "field 'textMsgTime1'");
    view = finder.findRequiredView(source, R.id.textMsgNum1, "field 'textMsgNum1'");
    target.textMsgNum1 = finder.castView(view, R.id.textMsgNum1, "field 'textMsgNum1'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    unbinder.layout1View = view;
    // The debouncing listener forwards the clicked view to target.onClick, which uses its id to
    // tell the three rows apart; the same pattern repeats for layout2 and layout3.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textMsg2, "field 'textMsg2'");
    target.textMsg2 = finder.castView(view, R.id.textMsg2, "field 'textMsg2'");
    view = finder.findRequiredView(source, R.id.textMsgTime2, "field 'textMsgTime2'");
    target.textMsgTime2 = finder.castView(view, R.id.textMsgTime2, "field 'textMsgTime2'");
    view = finder.findRequiredView(source, R.id.textMsgNum2, "field 'textMsgNum2'");
    target.textMsgNum2 = finder.castView(view, R.id.textMsgNum2, "field 'textMsgNum2'");
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    unbinder.layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textMsg3, "field 'textMsg3'");
    target.textMsg3 = finder.castView(view, R.id.textMsg3, "field 'textMsg3'");
    view = finder.findRequiredView(source, R.id.textMsgTime3, "field 'textMsgTime3'");
    target.textMsgTime3 = finder.castView(view, R.id.textMsgTime3, "field 'textMsgTime3'");
    view = finder.findRequiredView(source, R.id.textMsgNum3, "field 'textMsgNum3'");
    target.textMsgNum3 = finder.castView(view, R.id.textMsgNum3, "field 'textMsgNum3'");
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onClick'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    unbinder.layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the three row views because unbind detaches their listeners after it has already cleared
   * the matching fragment fields.
   */
  protected static class InnerUnbinder<T extends MessageFragment> implements Unbinder {
    private T target;

    View layout1View;

    View layout2View;

    View layout3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled afterwards, a second unbind call fails here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textMsg1 = null;
      target.textMsgTime1 = null;
      target.textMsgNum1 = null;
      target.layout1 = null;

      // Uses the saved view rather than target.layout1, which was set to null just above.
      layout1View.setOnClickListener(null);
      target.textMsg2 = null;
      target.textMsgTime2 = null;
      target.textMsgNum2 = null;
      target.layout2 = null;

      layout2View.setOnClickListener(null);
      target.textMsg3 = null;
      target.textMsgTime3 = null;
      target.textMsgNum3 = null;
      target.layout3 = null;

      layout3View.setOnClickListener(null);
    }
  }
}
