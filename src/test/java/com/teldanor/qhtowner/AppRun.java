package com.teldanor.qhtowner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.teldanor.qhtowner.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Drives the app as a user would under Robolectric: starts screens from intents, lets the main
 * looper run while the stand-in backend answers, and draws screens to PNG files.
 */
public class AppRun {

    /**
     * The launcher activity, resolved from the manifest as a phone's home screen does.
     */
    public static Intent launcherIntent() {
        // The package restriction keeps launchers of other installed packages from matching.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no launcher activity", info);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * Creates, starts and resumes the activity an intent names.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Only explicit intents work here, since the class comes from the intent's component.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the next activity the given one asked for.
     */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    /**
     * Taps a view as a user would: after the last frame's work has run, and lets the tap's work run.
     */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        // Pending posted work runs before the tap, as a real tap follows the frame. The second
        // idle runs what the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no view to tap", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types text into a field as a user would.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The text of the last toast shown (the app's toasts carry their own view), or null.
     */
    public static String toast() {
        // Only the latest toast is read. If no new toast was shown, an earlier text comes back, so
        // callers compare for the exact text they expect.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's toasts set a custom view, so the text is read from textView1 instead of the
        // toast's own message.
        return ((TextView) toast.getView().findViewById(R.id.textView1)).getText().toString();
    }

    /**
     * Logs in through the login screen as a user would and waits until the app holds the session.
     */
    public static void login(String tel, String pwd) {
        LoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.editTel, tel);
        type(login, R.id.editPwd, pwd);
        click(login, R.id.btnLogin);
        waitFor(() -> AppQHT.getAppQHT().isLogin());
    }

    /**
     * A one-colour PNG image.
     */
    public static byte[] png(int color) {
        // 40×30, so a pixel such as (20,20) lies inside.
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Picks a one-colour image in the system picker that the GalleryFinal stand-in has opened.
     */
    public static void pickPhoto(int color) {
        Application app = RuntimeEnvironment.getApplication();
        Activity picker = start(shadowOf(app).getNextStartedActivity());
        // Each call gets a new URI so registered streams do not collide.
        Uri uri = Uri.parse("content://media/external/images/media/" + (++photos));
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png(color)));
        // Answers the picker's own request to the system picker with the image URI, as a user
        // choosing a photo would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static int photos;

    /**
     * Lets posted work and timers run for the given time.
     */
    /** Holds the app's five request threads busy until the latch is counted down. */
    public static CountDownLatch busy() {
        final CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < 5; i++) {
            // Tasks queued on the request executor block on the latch until countDown is called.
            BaseClient.getDispatcher().getExecutorService().execute(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        return busy;
    }

    /**
     * Advances the main looper's clock and runs what falls due; idle(65000) ends a 60 s countdown.
     */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads).
     */
    public static void waitFor(Callable<Boolean> condition) {
        // The limit is 15 s of wall time. The sleep lets network threads progress, and the idle
        // runs the callbacks they posted.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Draws the activity's window to a PNG under target/.
     */
    public static File shot(Activity activity, String name) {
        View v = activity.getWindow().getDecorView();
        // A view that was never laid out has zero size, and createBitmap refuses zero, so at least
        // 1×1 is used.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
