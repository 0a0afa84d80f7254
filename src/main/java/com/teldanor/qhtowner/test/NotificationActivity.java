/*
 * Test screen for trying out notification styles, with one handler that acts on the id of the
 * pressed view. The buttons show a plain text notification, a download progress notification, a
 * builder-made notification that opens MainActivity, and a hand-filled notification with a custom
 * layout. The last button removes every notification the app has posted.
 */
package com.teldanor.qhtowner.test;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RemoteViews;

import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.utils.NotificationDown;
import com.teldanor.qhtowner.utils.NotificationUtils;

public class NotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
    }

    /**
     * Shared id for the btn3 and btn4 notifications, so posting either one replaces the other
     * instead of adding a second.
     */
    private static final int NOTIFICATION_FLAG = 1;

    /**
     * Receives the pressed view, and an id that matches no case does nothing. The builder's
     * build() call under btn3 needs API 16, which is why the target is JELLY_BEAN.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public void notificationMethod(View view) {
        NotificationManager mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        switch (view.getId()){
            case R.id.btn1:{
                // Passes the title and the long body text to NotificationUtils for its default
                // layout.
                NotificationUtils.defaultShow(NotificationActivity.this,"磁磁帅","人如负笈采石者，于岁月的崎岖蜿蜒间采撷心爱的珍宝，载着越来越重的行囊，追赶流逝着的光阴而怀揣曾经希冀的未来。当衣食使人沦于琐屑庸俗，成败使人堕为钩心斗角，拥有，竟成了累赘。或许，让昨天随风而逝，让明天姗姗而至，失去些拥有，我们会更轻松。");
            }
                break;
            case R.id.btn2:{
                // Posts a new progress notification and drops the returned id. Nothing on this
                // screen updates it, and only btn5's cancelAll clears it.
                NotificationDown.getNotificationDown(this).showNotification();
            }
                break;
            case R.id.btn3:{
                // 定义一个PendingIntent，当用户点击通知时，跳转到某个Activity(也可以发送广播等)
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                        new Intent(this, MainActivity.class), 0);

                // 创建一个Notification
                Notification notify3 = new Notification.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher).setTicker("TickerText:" + "您有新短消息，请注意查收！")
                        .setContentTitle("Notification Title")
                        .setContentText("This is the notification message").setContentIntent(contentIntent)
                        .setNumber(1).build(); // 需要注意build()是在API
                // level16及之后增加的，在API11中可以使用getNotificatin()来代替

                notify3.flags |= Notification.FLAG_AUTO_CANCEL; // 点击通知后自动清除
                mNM.notify(NOTIFICATION_FLAG, notify3);
            }
                break;
            case R.id.btn4:{
                // Filled in field by field instead of through a builder; FLAG_AUTO_CANCEL makes a
                // tap dismiss it.
                Notification myNotify = new Notification();
                myNotify.icon = R.mipmap.ic_launcher;
                myNotify.tickerText = "TickerText:" + "您有新短消息，请注意查收！";
                myNotify.when = System.currentTimeMillis();
                myNotify.flags = Notification.FLAG_AUTO_CANCEL;
                // 设置通知显示的参数
                RemoteViews rv = new RemoteViews(getPackageName(), R.layout.toast_show);
                // Through contentView, the custom layout with this text replaces the standard
                // content area.
                rv.setTextViewText(R.id.textView1, "hello wrold!");
                myNotify.contentView = rv;

                // Request code 1 keeps this PendingIntent separate from btn3's, which uses 0.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent,
                        128);
                myNotify.contentIntent = contentIntent;
                mNM.notify(NOTIFICATION_FLAG, myNotify);
                break;
            }
            case R.id.btn5:{
                // Clears every notification this app is showing, including progress notifications
                // from btn2.
                mNM.cancelAll();
            }
            break;

        }
    }
}
