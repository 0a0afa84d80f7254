/*
 * Binds the seven display views of SignBillMessageActivity to their fields and clears them again
 * on unbind. bind looks up each id in source, casts the view to the field's type and assigns it.
 * None of them gets a click listener, so the unbinder holds only the target. Calling unbind a
 * second time throws.
 */
package com.teldanor.qhtowner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class SignBillMessageActivity$$ViewBinder<T extends SignBillMessageActivity> implements ViewBinder<T> {

	/**
	 * findRequiredView and castView throw when an id is missing or has the wrong view type, so the
	 * layout must contain all seven ids.
	 */
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = (View) finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
		target.textTitle = (TextView) finder.castView(view, R.id.textTitle, "field 'textTitle'");
		view = (View) finder.findRequiredView(source, R.id.textOrderId, "field 'textOrderId'");
		target.textOrderId = (TextView) finder.castView(view, R.id.textOrderId, "field 'textOrderId'");
		view = (View) finder.findRequiredView(source, R.id.textOrderTime, "field 'textOrderTime'");
		target.textOrderTime = (TextView) finder.castView(view, R.id.textOrderTime, "field 'textOrderTime'");
		view = (View) finder.findRequiredView(source, R.id.textTime, "field 'textTime'");
		target.textTime = (TextView) finder.castView(view, R.id.textTime, "field 'textTime'");
		view = (View) finder.findRequiredView(source, R.id.textCode, "field 'textCode'");
		target.textCode = (TextView) finder.castView(view, R.id.textCode, "field 'textCode'");
		view = (View) finder.findRequiredView(source, R.id.textOwner, "field 'textOwner'");
		target.textOwner = (TextView) finder.castView(view, R.id.textOwner, "field 'textOwner'");
		view = (View) finder.findRequiredView(source, R.id.imgIdCard1, "field 'imgIdCard1'");
		target.imgIdCard1 = (ImageView) finder.castView(view, R.id.imgIdCard1, "field 'imgIdCard1'");
		return unbinder;
	}

	/**
	 * A subclass binder can override this to supply its own InnerUnbinder.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * @param <T> The view target of the binder.
	 */
	protected static class InnerUnbinder<T extends com.teldanor.qhtowner.activity.SignBillMessageActivity> implements Unbinder {
		/**
		 * Set to null by the first unbind, which is how a repeat call is detected.
		 */
		private T target;


		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Stops the same binding from being cleared twice.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		/**
		 * Only fields are nulled here, since bind attached no listeners.
		 */
		protected void unbind(T target) {
			target.textTitle = null;
			target.textOrderId = null;
			target.textOrderTime = null;
			target.textTime = null;
			target.textCode = null;
			target.textOwner = null;
			target.imgIdCard1 = null;
		}
	}
}
