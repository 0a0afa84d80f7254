/*
 * Shows short toasts that use the app's own toast_show layout instead of the platform's plain
 * text, with the message written into textView1.
 */
package com.teldanor.qhtowner.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.R;

/**
 * 提示
 */
public class ShowToast {

    /**
     * 白色样式的短提示,内容为空时不显示
     */
    public static void alertShortOfWhite(Context context, String text) {
        // A null context also returns early, before any inflating, so no toast is built at all.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.toast_show, null);
        ((TextView) view.findViewById(R.id.textView1)).setText(text);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
