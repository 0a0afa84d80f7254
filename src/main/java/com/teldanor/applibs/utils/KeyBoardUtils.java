/*
 * Hides or shows the soft keyboard for an Activity through the system InputMethodManager.
 */
package com.teldanor.applibs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 打开或关闭软键盘
 *
 **/
public class KeyBoardUtils {
    /**
     * 隐藏键盘
     *
     * @param mContext
     */
    public static void closeKey(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, taken from the focused view, so nothing happens when no
        // view has focus.
        if (mContext.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏软键盘

    }

    /**
     * 显示键盘
     *
     * @param mContext
     */
    public static void openKey(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // showing hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 切换软键盘显示状态

    }
}
