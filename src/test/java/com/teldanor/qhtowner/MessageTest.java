/*
 * Covers push messages and reminders. JPushInterface.deliverCustomMessage feeds a custom message
 * into the app, which stores it and posts a notification if the reminder settings allow. The
 * my-zone page of MainActivity then counts and lists the stored messages. The second test sets
 * AppQHT's reminder flags directly and checks the defaults on what NotificationUtils.defaultShow
 * posts.
 */
package com.teldanor.qhtowner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.RemindSetActivity;
import com.teldanor.qhtowner.utils.NotificationUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * J19: push messages are stored and notified as the reminder settings say, and the messages page
 * shows them; plus the reminder flags.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The application's NotificationManager, whose shadow lists the notifications that were
     * posted.
     */
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void pushMessagesAreStoredNotifiedAndListed() throws Exception {
        // The first message is stored and posted as 1 notification with the message title.
        JPushInterface.deliverCustomMessage(app, "订单消息", "亲爱的用户,您的订单已被接受");
        AppRun.idle(0);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("订单消息", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // Tapping switchNewMsg turns the new-message reminder off. The next message is still
        // stored (the count below is 2) but adds no notification.
        AppRun.click(AppRun.start(new Intent(app, RemindSetActivity.class)), R.id.switchNewMsg);
        Thread.sleep(1000); // the stored time counts whole seconds
        JPushInterface.deliverCustomMessage(app, "系统消息", "车辆认证已通过");
        AppRun.idle(0);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        MainActivity main = AppRun.start(new Intent(app, MainActivity.class));
        AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(R.id.tab3));
        // Index 3 relies on the order in which the main screen adds its fragments.
        View page = main.getSupportFragmentManager().getFragments().get(3).getView();
        // Both stored messages are counted, and the newer one is shown as the latest.
        assertEquals("2", text(page.findViewById(R.id.textMsgNum2)));
        assertEquals("车辆认证已通过", text(page.findViewById(R.id.textMsg2)));

        AppRun.click(page.findViewById(R.id.layout2));
        ListView list = (ListView) AppRun.next(main).findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // The list puts the newer message first. The older row shows its text after the greeting's
        // comma.
        assertEquals("您的订单已被接受", text(list.getChildAt(1).findViewById(R.id.tv_item_message_content)));

        AppRun.click(page.findViewById(R.id.layout1));
        // layout1 and layout3 open the message list with the recommended and system titles.
        assertEquals("推荐消息", text(AppRun.next(main).findViewById(R.id.textTitle)));
        AppRun.click(page.findViewById(R.id.layout3));
        assertEquals("系统消息", text(AppRun.next(main).findViewById(R.id.textTitle)));
    }

    @Test
    public void reminderFlagsDecideSoundVibrateAndWhetherToNotify() throws Exception {
        AppQHT appQHT = AppQHT.getAppQHT();
        boolean[][] flags = {{true, true}, {true, false}, {false, true}, {false, false}};
        // The expected defaults for each pair of sound and vibrate flags: the sound and vibrate
        // bits OR'ed together, one bit alone, or 0.
        int[] defaults = {Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, Notification.DEFAULT_SOUND,
                Notification.DEFAULT_VIBRATE, 0};
        PendingIntent first = null;
        for (int i = 0; i < flags.length; i++) {
            appQHT.remindSound = flags[i][0];
            appQHT.remindVibrate = flags[i][1];
            // Cancelling first makes get(0) the notification posted in this round.
            nm.cancelAll();
            NotificationUtils.defaultShow(app, "t" + i, "m");
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("t" + i, n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(defaults[i], n.defaults);
            // Keeps the content intent of the first round so it can be sent once the later rounds
            // are done.
            first = first == null ? n.contentIntent : first;
        }
        // the first notification still opens the app after the later ones
        first.send();
        nm.cancelAll();
        // With the new-message reminder off, defaultShow posts nothing, whatever the sound and
        // vibrate flags are.
        appQHT.remindNewMsg = false;
        NotificationUtils.defaultShow(app, "off", "m");
        assertEquals(0, shadowOf(nm).size());
    }
}
