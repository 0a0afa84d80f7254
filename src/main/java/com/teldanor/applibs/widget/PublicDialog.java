/*
 * A confirmation dialog built from the dialog_public layout, with a title, message and two
 * buttons. Setters return the dialog so calls can be chained before show(). Both buttons lead to
 * onClick, which calls the listener's confirm or cancel method and then dismisses the dialog.
 */
package com.teldanor.applibs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.teldanor.applibs.R;
import com.teldanor.applibs.utils.TextUtils;

/**
 * 通用确认对话框
 */
public class PublicDialog extends Dialog implements View.OnClickListener {

    private TextView textTitle, textContent, textCancel, textConfirm;
    private OnPublicDialogClick onPublicDialogClick;

    public interface OnPublicDialogClick {
        public void onCancelClick();

        public void onConfirmClick();
    }

    public PublicDialog(Context context) {
        super(context, R.style.Dialog_NoBg);
        setContentView(R.layout.dialog_public);
        // The views exist only after setContentView, so the lookups must follow it.
        textTitle = (TextView) findViewById(R.id.textTitle);
        textContent = (TextView) findViewById(R.id.textContent);
        textCancel = (TextView) findViewById(R.id.textCancel);
        textConfirm = (TextView) findViewById(R.id.textConfirm);
        textCancel.setOnClickListener(this);
        textConfirm.setOnClickListener(this);
    }

    /**
     * 标题为空时隐藏
     */
    public PublicDialog setTitle(String title) {
        textTitle.setText(title);
        // Null or empty titles hide the title view, so the message moves to the top.
        textTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public PublicDialog setContent(String content) {
        textContent.setText(content);
        return this;
    }

    /**
     * 内容文字大小（sp）
     */
    public PublicDialog setTextSize(float size) {
        // TextView.setTextSize(float) takes scaled pixels, so the message text follows the user's
        // font-size setting.
        textContent.setTextSize(size);
        return this;
    }

    public PublicDialog setCancelBtnText(String cancelText) {
        textCancel.setText(cancelText);
        return this;
    }

    public PublicDialog setConfirmBtnText(String confirmText) {
        textConfirm.setText(confirmText);
        return this;
    }

    public PublicDialog setOnPublicDialogClick(OnPublicDialogClick onPublicDialogClick) {
        this.onPublicDialogClick = onPublicDialogClick;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (onPublicDialogClick != null) {
            // Only the two buttons are registered, so any id other than textConfirm means cancel.
            if (view.getId() == R.id.textConfirm) {
                onPublicDialogClick.onConfirmClick();
            } else {
                onPublicDialogClick.onCancelClick();
            }
        }
        // The dialog closes after either button, even when no listener is set.
        dismiss();
    }
}
