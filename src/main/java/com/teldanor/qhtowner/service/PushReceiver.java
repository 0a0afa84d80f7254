/*
 * Handles JPush broadcasts. A custom message is saved to the local message store under the current
 * user id, with its title and the receive time, and is then shown as a notification.
 */
package com.teldanor.qhtowner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.teldanor.applibs.db.SQLiteMessageUtil;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.qhtowner.utils.Config;
import com.teldanor.qhtowner.utils.NotificationUtils;

/**
 * 推送消息:存入消息库并通知
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            String msg = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            new SQLiteMessageUtil(context).add(Config.getUserId(), msg, title,
                    TimeUtile.getTimeToAll2(System.currentTimeMillis()));
            NotificationUtils.defaultShow(context, title, msg);
        }
    }
}
