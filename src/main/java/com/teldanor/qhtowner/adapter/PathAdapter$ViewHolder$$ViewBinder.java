/*
 * Binds the eight views of a saved-path row into the holder and clears them on unbind. Each id is
 * looked up in source and assigned in turn. The returned InnerUnbinder keeps the target until
 * unbind sets every field to null.
 */
package com.teldanor.qhtowner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teldanor.qhtowner.R;

public class PathAdapter$ViewHolder$$ViewBinder<T extends PathAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // A missing id, or a view of the wrong type, throws IllegalStateException here with the field
    // named in the message.
    view = finder.findRequiredView(source, R.id.textStartAdd, "field 'textStartAdd'");
    target.textStartAdd = finder.castView(view, R.id.textStartAdd, "field 'textStartAdd'");
    view = finder.findRequiredView(source, R.id.textEndAdd, "field 'textEndAdd'");
    target.textEndAdd = finder.castView(view, R.id.textEndAdd, "field 'textEndAdd'");
    view = finder.findRequiredView(source, R.id.textAddress, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.textAddress, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.textEdit, "field 'textEdit'");
    target.textEdit = finder.castView(view, R.id.textEdit, "field 'textEdit'");
    view = finder.findRequiredView(source, R.id.textDelete, "field 'textDelete'");
    target.textDelete = finder.castView(view, R.id.textDelete, "field 'textDelete'");
    view = finder.findRequiredView(source, R.id.layoutSetting, "field 'layoutSetting'");
    target.layoutSetting = finder.castView(view, R.id.layoutSetting, "field 'layoutSetting'");
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // viewLine is declared as a plain View, so it is assigned without castView.
    target.viewLine = view;
    return innerUnbinder;
  }

  /**
   * A subclass can override this hook to supply an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PathAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeat call because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textStartAdd = null;
      target.textEndAdd = null;
      target.textAddress = null;
      target.checkBox = null;
      target.textEdit = null;
      target.textDelete = null;
      target.layoutSetting = null;
      target.viewLine = null;
    }
  }
}
