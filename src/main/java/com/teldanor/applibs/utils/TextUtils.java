/*
 * Null-tolerant emptiness check for any CharSequence; whitespace still counts.
 */
package com.teldanor.applibs.utils;

/**
 * 字符串工具
 */
public class TextUtils {

    /**
     * null 或长度为 0 时为空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
