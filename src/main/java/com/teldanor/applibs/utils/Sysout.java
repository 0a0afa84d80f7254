/*
 * Logging helpers that forward to android.util.Log or System.out. All of them are gated by the
 * isShow constant and drop calls whose tag or text TextUtils.isEmpty reports as empty. i, e and d
 * take their tag from object.toString(), while the other methods take a tag string.
 */
package com.teldanor.applibs.utils;

import android.util.Log;

public class Sysout {

    /**
     * Setting this to false turns every method here into a no-op.
     */
    private static final boolean isShow = true;

    public static void i(Object object, String msg) {
        if (!isShow)
            return;
        // object must not be null, because toString() is called on it before any check.
        String objStr = object.toString();
        if (!TextUtils.isEmpty(objStr) && !TextUtils.isEmpty(msg))
            Log.i(objStr, msg);
    }

    public static void e(Object object, String msg) {
        if (!isShow)
            return;
        String objStr = object.toString();
        if (!TextUtils.isEmpty(objStr) && !TextUtils.isEmpty(msg))
            Log.e(object.toString(), msg);
    }

    public static void d(Object object, String msg) {
        if (!isShow) {
            return;
        }
        String objStr = object.toString();
        if (!TextUtils.isEmpty(objStr) && !TextUtils.isEmpty(msg))
            Log.d(object.toString(), msg);
    }

    public static void log(String tag, String msg) {
        if (!isShow)
            return;
        // Adds nothing over v and logs at verbose level.
        v(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (!isShow)
            return;
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg))
            Log.v(tag, msg);
    }

    public static void out(String msg) {
        if (!isShow)
            return;
        if (!TextUtils.isEmpty(msg))
            System.out.println(msg);
    }

    /**
     * Behaves the same as out.
     */
    public static void println(String msg) {
        if (!isShow)
            return;
        if (!TextUtils.isEmpty(msg))
            System.out.println(msg);
    }

    public static void w(String tag, String msg) {
        if (!isShow)
            return;
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg))
            Log.w(tag, msg);
    }

    public static void w(String logTag, InterruptedException e) {
        if (!isShow)
            return;
        // Logs the exception with its stack trace at warning level.
        if (!TextUtils.isEmpty(logTag) && e != null)
            Log.w(logTag, e);
    }
}
