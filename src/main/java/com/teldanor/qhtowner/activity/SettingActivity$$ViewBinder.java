/*
 * Connects SettingActivity's view fields to the views in its layout and sends clicks on the six
 * rows and the logout button to the activity's single onClick(View) method. bind looks up each
 * required view by id, casts it to the field's type and stores it on the target. For the clickable
 * views it also keeps the view in the returned unbinder. The unbinder later undoes this work, so
 * bind must run first, and unbind may run only once per binding.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {

	/**
	 * findRequiredView and castView throw, with the quoted description in the message, when an id
	 * is absent from source or the view has the wrong type, so the layout must hold all ten ids.
	 */
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = (View) finder.findRequiredView(source, R.id.layoutChangePwd, "field 'layoutChangePwd' and method 'onClick'");
		target.layoutChangePwd = (LinearLayout) finder.castView(view, R.id.layoutChangePwd, "field 'layoutChangePwd'");
		// The unbinder keeps its own reference because it later removes this listener, while
		// unbind(T) nulls the target's field.
		unbinder.layoutChangePwdView = view;
		// The debouncing listener drops a click that arrives right after an accepted one, so a
		// quick double tap opens the next screen only once. All seven clickable views pass the
		// clicked view to the same onClick, which tells them apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Display-only views get no listener, so they have no slot in the unbinder.
		view = (View) finder.findRequiredView(source, R.id.textTel, "field 'textTel'");
		target.textTel = (TextView) finder.castView(view, R.id.textTel, "field 'textTel'");
		view = (View) finder.findRequiredView(source, R.id.layoutChangeTel, "field 'layoutChangeTel' and method 'onClick'");
		target.layoutChangeTel = (LinearLayout) finder.castView(view, R.id.layoutChangeTel, "field 'layoutChangeTel'");
		unbinder.layoutChangeTelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layoutRemind, "field 'layoutRemind' and method 'onClick'");
		target.layoutRemind = (LinearLayout) finder.castView(view, R.id.layoutRemind, "field 'layoutRemind'");
		unbinder.layoutRemindView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layoutServiceTel, "field 'layoutServiceTel' and method 'onClick'");
		target.layoutServiceTel = (LinearLayout) finder.castView(view, R.id.layoutServiceTel, "field 'layoutServiceTel'");
		unbinder.layoutServiceTelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layoutAbout, "field 'layoutAbout' and method 'onClick'");
		target.layoutAbout = (LinearLayout) finder.castView(view, R.id.layoutAbout, "field 'layoutAbout'");
		unbinder.layoutAboutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.textVer, "field 'textVer'");
		target.textVer = (TextView) finder.castView(view, R.id.textVer, "field 'textVer'");
		view = (View) finder.findRequiredView(source, R.id.layoutVer, "field 'layoutVer' and method 'onClick'");
		target.layoutVer = (LinearLayout) finder.castView(view, R.id.layoutVer, "field 'layoutVer'");
		unbinder.layoutVerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
		target.btnLogout = (Button) finder.castView(view, R.id.btnLogout, "field 'btnLogout'");
		unbinder.btnLogoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
		target.textTitle = (TextView) finder.castView(view, R.id.textTitle, "field 'textTitle'");
		return unbinder;
	}

	/**
	 * A subclass binder can override this to return its own InnerUnbinder subclass and extend
	 * unbind(T).
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * @param <T> The view target of the binder.
	 */
	protected static class InnerUnbinder<T extends com.teldanor.qhtowner.activity.SettingActivity> implements Unbinder {
		/**
		 * Null after the first unbind; this is what marks the bindings as cleared.
		 */
		private T target;

		/**
		 * These hold the views that received click listeners in bind, one per clickable id, and
		 * stay null until bind fills them.
		 */
		View layoutChangePwdView;
		View layoutChangeTelView;
		View layoutRemindView;
		View layoutServiceTelView;
		View layoutAboutView;
		View layoutVerView;
		View btnLogoutView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call throws instead of touching the activity again.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			// The public method is final, so the once-only check always runs; subclasses override
			// unbind(T) instead.
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			// Each listener is removed before its field is nulled, so the anonymous listener,
			// which holds target, no longer keeps the activity reachable through the view.
			layoutChangePwdView.setOnClickListener(null);
			target.layoutChangePwd = null;
			target.textTel = null;
			layoutChangeTelView.setOnClickListener(null);
			target.layoutChangeTel = null;
			layoutRemindView.setOnClickListener(null);
			target.layoutRemind = null;
			layoutServiceTelView.setOnClickListener(null);
			target.layoutServiceTel = null;
			layoutAboutView.setOnClickListener(null);
			target.layoutAbout = null;
			target.textVer = null;
			layoutVerView.setOnClickListener(null);
			target.layoutVer = null;
			btnLogoutView.setOnClickListener(null);
			target.btnLogout = null;
			target.textTitle = null;
		}
	}
}
