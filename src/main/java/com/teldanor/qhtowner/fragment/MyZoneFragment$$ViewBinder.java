/*
 * Connects MyZoneFragment's profile views (icon, name, phone, money and certification text) and
 * eight clickable entry layouts to that fragment's fields, and sends a click on any of the eight
 * layouts to the fragment's single onClick. bind finds and casts each view by id, records each
 * clickable layout on the InnerUnbinder and attaches a debouncing listener to it. unbind reverses
 * this by nulling the fragment's fields and clearing each recorded layout's listener, and it can
 * run once per bind.
 */
package com.teldanor.qhtowner.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.R;

public class MyZoneFragment$$ViewBinder<T extends MyZoneFragment> implements ViewBinder<T> {
  /**
   * Every lookup runs against source, the root handed to ButterKnife.bind, and each must succeed;
   * one missing id or mismatched view type stops binding with an exception that names the quoted
   * field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The icon field is typed as RoundImageView, so castView needs the layout's view at this id to
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.textTel, "field 'textTel'");
    target.textTel = finder.castView(view, R.id.textTel, "field 'textTel'");
    view = finder.findRequiredView(source, R.id.layoutSelfMsg, "field 'layoutSelfMsg' and method 'onClick'");
    target.layoutSelfMsg = finder.castView(view, R.id.layoutSelfMsg, "field 'layoutSelfMsg'");
    unbinder.layoutSelfMsgView = view;
    // Each of the eight listeners forwards to the same target.onClick, and the fragment tells them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text-only fields such as textMoney get no listener and no saved view, because unbind only
    // has to null the field.
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.textMoney, "field 'textMoney'");
    view = finder.findRequiredView(source, R.id.layoutMoney, "field 'layoutMoney' and method 'onClick'");
    target.layoutMoney = finder.castView(view, R.id.layoutMoney, "field 'layoutMoney'");
    unbinder.layoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textAuthen, "field 'textAuthen'");
    target.textAuthen = finder.castView(view, R.id.textAuthen, "field 'textAuthen'");
    view = finder.findRequiredView(source, R.id.layoutAuthen, "field 'layoutAuthen' and method 'onClick'");
    target.layoutAuthen = finder.castView(view, R.id.layoutAuthen, "field 'layoutAuthen'");
    unbinder.layoutAuthenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutHelp, "field 'layoutHelp' and method 'onClick'");
    target.layoutHelp = finder.castView(view, R.id.layoutHelp, "field 'layoutHelp'");
    unbinder.layoutHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutInvite, "field 'layoutInvite' and method 'onClick'");
    target.layoutInvite = finder.castView(view, R.id.layoutInvite, "field 'layoutInvite'");
    unbinder.layoutInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutSetting, "field 'layoutSetting' and method 'onClick'");
    target.layoutSetting = finder.castView(view, R.id.layoutSetting, "field 'layoutSetting'");
    unbinder.layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutCarmang, "field 'layoutCarmang' and method 'onClick'");
    target.layoutCarmang = finder.castView(view, R.id.layoutCarmang, "field 'layoutCarmang'");
    unbinder.layoutCarmangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layoutAddrmang, "field 'layoutAddrmang' and method 'onClick'");
    target.layoutAddrmang = finder.castView(view, R.id.layoutAddrmang, "field 'layoutAddrmang'");
    unbinder.layoutAddrmangView = view;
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
   * Keeps one raw view per clickable layout so unbind can still reach each listener after it has
   * set the matching fragment field to null.
   */
  protected static class InnerUnbinder<T extends MyZoneFragment> implements Unbinder {
    private T target;

    View layoutSelfMsgView;

    View layoutMoneyView;

    View layoutAuthenView;

    View layoutHelpView;

    View layoutInviteView;

    View layoutSettingView;

    View layoutCarmangView;

    View layoutAddrmangView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; this check turns a repeat call into an
      // IllegalStateException instead of a NullPointerException inside unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached through the saved layout view, not the fragment field, because
     * that field has just been nulled.
     */
    protected void unbind(T target) {
      target.icon = null;
      target.textName = null;
      target.textTel = null;
      target.layoutSelfMsg = null;

      layoutSelfMsgView.setOnClickListener(null);
      target.textMoney = null;
      target.layoutMoney = null;

      layoutMoneyView.setOnClickListener(null);
      target.textAuthen = null;
      target.layoutAuthen = null;

      layoutAuthenView.setOnClickListener(null);
      target.layoutHelp = null;

      layoutHelpView.setOnClickListener(null);
      target.layoutInvite = null;

      layoutInviteView.setOnClickListener(null);
      target.layoutSetting = null;

      layoutSettingView.setOnClickListener(null);
      target.layoutCarmang = null;

      layoutCarmangView.setOnClickListener(null);
      target.layoutAddrmang = null;

      // After this last step no bound layout keeps a listener whose closure refers to the fragment
      // through target.onClick.
      layoutAddrmangView.setOnClickListener(null);
    }
  }
}
