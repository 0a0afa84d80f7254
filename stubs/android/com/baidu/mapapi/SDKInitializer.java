/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the SDK's native libraries and servers can't be
 * had): keeps the application context for GeoCoder. Coordinates are not converted to BD09, so the
 * chosen coordinate type is ignored: the stand-ins pass on Android's own WGS84 values.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
    }

    public static Context getContext() {
        return context;
    }
}
