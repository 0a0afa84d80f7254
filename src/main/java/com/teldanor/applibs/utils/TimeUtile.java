/*
 * Formats millisecond timestamps into the app's display and request strings and parses the full
 * display form back. Each call builds a new SimpleDateFormat in the device's default locale and
 * time zone, so no formatter state is shared between calls.
 */
package com.teldanor.applibs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtile {

    /**
     * Minute-precision pattern shared by getTimeToAll and getTimeString so the two stay
     * reversible.
     */
    private static final String ALL = "yyyy-MM-dd HH:mm";

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 当前时间（毫秒）
     */
    public static String getNowTime() {
        // Returned as a decimal string of epoch milliseconds, not a formatted date.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 2017-05-01 08:30
     */
    public static String getTimeToAll(long time) {
        return format(ALL, time);
    }

    /**
     * 2017-05-01 08:30:00，用于请求参数
     */
    public static String getTimeToAll2(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * 05-01 08:30
     */
    public static String getTimeToShort(long time) {
        return format("MM-dd HH:mm", time);
    }

    /**
     * 时间段：2017-05-01 08:30 至 05-02 18:00
     */
    public static String getTimeBucket(long start, long end) {
        // The end is printed without its year, so a span crossing a year boundary shows only month
        // and day for the end.
        return getTimeToAll(start) + " 至 " + getTimeToShort(end);
    }

    /**
     * getTimeToAll 显示的时间转回毫秒，无法解析时返回 ""
     */
    public static String getTimeString(String text) {
        try {
            // Seconds are lost by the display pattern, so the result is always a whole minute;
            // text in any other layout makes parse throw and the method return "".
            return String.valueOf(new SimpleDateFormat(ALL).parse(text).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
