/*
 * Stand-in for the JPush Android SDK's JPushInterface and the push server behind it (the SDK is
 * not served; io.github.jpush:jiguang-sdk is JPush's server-side REST client, without this class).
 * init keeps a registration id in SharedPreferences; deliverCustomMessage plays the server + SDK
 * handing a custom message to the app as a broadcast.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String PREFS = "jpush", KEY_ID = "registration_id";
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            // A random id made on the device; the real SDK's registration id is given by JPush's
            // server.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_ID, id).apply();
        }
        if (debug) Log.d("JPush", "registration id: " + id);
    }

    /** "" until init has run, as before registration. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    /** Delivers a custom message to this app as the push service would. */
    public static void deliverCustomMessage(Context context, String title, String message) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title).putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
