/*
 * Shows download-progress notifications through a singleton bound to the first non-null Context.
 * Each showNotification call takes a new id from the counter and posts a notification that cannot
 * be swiped away. Tapping it opens MainActivity, and its cancel button starts DownService with
 * downType 4 and that id. Notifications are kept in a map by id, so updateProgress can change the
 * progress bar and repost, and cancel or cancelAll remove them.
 */
package com.teldanor.qhtowner.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.service.DownService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationDown {

    private Context mContext;

    private static NotificationDown notificationDown;
    /**
     * The ids start at 0 and serve both as the notification id and as the service request code.
     */
    private AtomicInteger number = new AtomicInteger(0);

    private NotificationDown(Context context) {
        mContext = context;
        manager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationHashMap = new HashMap<Integer, Notification>();
    }

    private Map<Integer, Notification> notificationHashMap;

    public static NotificationDown getNotificationDown(Context context) {
        // Later contexts are ignored once the instance exists. A null context before creation
        // returns null.
        if (notificationDown == null && context != null) {
            notificationDown = new NotificationDown(context);
        }
        return notificationDown;
    }

    private NotificationManager manager;

    /**
     * 显示通知
     *
     */
    public int showNotification() {

        int id = number.getAndIncrement();

        Notification notification = new Notification();

        notification.tickerText = mContext.getResources().getString(
                R.string.notif_title);

        notification.when = System.currentTimeMillis();

        notification.icon = R.mipmap.ic_launcher;

        // FLAG_NO_CLEAR keeps the notification through "clear all", so it goes away only through
        // cancel.
        notification.flags = Notification.FLAG_NO_CLEAR;

        Intent intent = new Intent();
        intent.setClassName(mContext, MainActivity.class.getName());

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with no flags means every notification shares one PendingIntent for
        // MainActivity.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

        notification.contentIntent = pIntent;

        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(),
                R.layout.notification_down);
        Intent in = new Intent(mContext, DownService.class);
        in.putExtra("downType", 4);
        in.putExtra("id", id);
        // Using id as the request code together with FLAG_CANCEL_CURRENT gives each cancel button
        // its own PendingIntent carrying its own id extra.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, id,
                in, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.cancel, pendingIntent);
        notification.contentView = remoteViews;

        manager.notify(id, notification);
        notificationHashMap.put(id, notification);
        return id;
    }

    /**
     * 取消通知
     *
     * @param httpId
     */
    public void cancel(int httpId) {
        Notification notification = notificationHashMap.get(httpId);
        // Removes it from the status bar and from the map, so later updateProgress calls for this
        // id do nothing.
        manager.cancel(httpId);
        notificationHashMap.remove(httpId);
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        // NotificationManager.cancelAll also removes the app's notifications that were not posted
        // by this class.
        manager.cancelAll();
        notificationHashMap.clear();
    }

    /**
     * 更新进度
     *
     * @param httpId
     * @param percent
     */
    public void updateProgress(int httpId, int percent) {
        Notification notification = notificationHashMap.get(httpId);
        if (notification != null) {
            // The maximum is 100, so percent is expected in 0..100; e.g. 45 fills 45% of the bar.
            // An unknown id is ignored.
            notification.contentView.setProgressBar(R.id.pBar, 100,
                    percent, false);
            manager.notify(httpId, notification);
        }
    }

}
