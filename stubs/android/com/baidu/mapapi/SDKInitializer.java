/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the SDK's native libraries and servers can't be
 * had): keeps the application context for GeoCoder and the chosen coordinate type. Coordinates are
 * not converted to BD09: the stand-ins pass on Android's own WGS84 values.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static Context getContext() {
        return context;
    }
}
