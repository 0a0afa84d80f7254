package com.teldanor.qhtowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.teldanor.qhtowner.activity.SettingActivity;
import com.teldanor.qhtowner.service.DownService;
import com.teldanor.qhtowner.utils.FileOperateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * J26: a download with its progress notification, and its cancel; J27: the test screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void downloadShowsProgressSavesTheFileAndCancels() throws Exception {
        // downType 1 starts a download of fileUrl; downType 4 cancels the one whose id is given.
        Intent down = new Intent(app, DownService.class).putExtra("downType", 1)
                .putExtra("fileUrl", "http://www.service.example/files/qht.apk");
        // the app's request threads are held until the notification is read, so a fast download
        // can't end and clear it first
        CountDownLatch busy = AppRun.busy();
        ServiceController<DownService> service = Robolectric.buildService(DownService.class, down).create().startCommand(0, 1);
        // The first download's notification is posted under id 0.
        Notification shown = shadowOf(nm).getNotification(0);
        assertEquals("正在下载", shown.tickerText);
        busy.countDown();
        AppRun.waitFor(() -> shadowOf(nm).size() == 0);
        // the posted notification's views, as the last progress update left them
        assertEquals(100, ((ProgressBar) shown.contentView.apply(app, null).findViewById(R.id.pBar)).getProgress());
        File dir = new File(FileOperateUtil.getFolderPath(9));
        // The whole 256 KiB body is written to disk.
        assertEquals(262144, dir.listFiles()[0].length());
        // a downloaded .apk is handed to the installer
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(dir.listFiles()[0].getPath(), install.getData().getPath());

        // a slow network: the app's request threads are busy while the user taps cancel
        busy = AppRun.busy();
        service.withIntent(down).startCommand(0, 2);
        // The second download shows its notification while it is held.
        assertEquals(1, shadowOf(nm).size());
        service.withIntent(new Intent(app, DownService.class).putExtra("downType", 4).putExtra("id", 1)).startCommand(0, 3);
        busy.countDown();
        AppRun.waitFor(() -> shadowOf(nm).size() == 0);
        // The cancelled download leaves no second file.
        assertEquals(1, dir.listFiles().length);
        // the system restarts the sticky service with no intent
        service.get().onStartCommand(null, 0, 4);
    }

    @Test
    public void testScreenShowsUpdatesAndClearsNotifications() {
        Activity setting = AppRun.start(new Intent(app, SettingActivity.class));
        // Ten taps on the title open the test screen.
        for (int i = 0; i < 10; i++) {
            AppRun.click(setting, R.id.textTitle);
        }
        // Gives the delayed start of the test screen time to run.
        AppRun.idle(10000);
        Activity screen = AppRun.next(setting);
        AppRun.click(screen, R.id.btn1);
        assertEquals("磁磁帅", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        nm.cancelAll();
        AppRun.click(screen, R.id.btn2);
        assertTrue(shadowOf(nm).getNotification(0).contentView != null);
        AppRun.click(screen, R.id.btn3);
        assertEquals("Notification Title", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        AppRun.click(screen, R.id.btn4);
        // btn4 replaces notification 1 instead of adding a third.
        assertEquals(2, shadowOf(nm).size());
        assertTrue(shadowOf(nm).getNotification(1).contentView != null);
        // btn5 clears every notification.
        AppRun.click(screen, R.id.btn5);
        assertEquals(0, shadowOf(nm).size());
    }
}
