/*
 * Posts message notifications, gated by flags on AppQHT. Nothing is shown when remindNewMsg is
 * off, and remindSound and remindVibrate add the default sound and vibration. defaultShow opens
 * MainActivity and rotates through ids 0 to 10.
 */
package com.teldanor.qhtowner.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.MainActivity;

/**
 * 通知栏工具类
 *
 */
public class NotificationUtils {

    private static int idx = 0;

    public static void show(Context context, Intent intent, String title, String content, int id) {

        AppQHT appQHT = AppQHT.getAppQHT();
        if (!appQHT.remindNewMsg) {
            return;
        }

        Bitmap btm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        // Using id as the request code with FLAG_CANCEL_CURRENT gives each id its own
        // PendingIntent, replacing the extras of an earlier one with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification noti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)// 小图标
                .setLargeIcon(btm)//大图标
                .setContentTitle(title)//标题
                .setContentText(content)//内容
                .setContentIntent(pendingIntent)//点击后启动参数中的intent
                .build();//生成一个Notification之类对象
        noti.tickerText = title;
        if (appQHT.remindSound) {
            // The flags are OR-ed, so sound and vibration can both apply.
            noti.defaults |= Notification.DEFAULT_SOUND;
        }
        if (appQHT.remindVibrate) {
            noti.defaults |= Notification.DEFAULT_VIBRATE;
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Posting with an id that is already showing replaces that notification.
        mNotificationManager.notify(id, noti);

    }

    public static void defaultShow(Context context, String title, String msg) {

        Intent intent = new Intent();
        intent.setClassName(context, MainActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        show(context, intent, title, msg, idx);

        // After id 10 is used, idx becomes 11, which resets it to 0. At most 11 default
        // notifications are therefore visible, and the 12th replaces the first.
        idx++;

        if (idx > 10) {

            idx = 0;

        }

    }

}
