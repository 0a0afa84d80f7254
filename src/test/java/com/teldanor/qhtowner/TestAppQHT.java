package com.teldanor.qhtowner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.telephony.TelephonyManager;

import com.teldanor.qhtowner.mode.CarCertifcatMode;
import com.teldanor.qhtowner.mode.CarStatsMode;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.stub.backend.Backend;

import java.lang.reflect.Field;

/**
 * The application as tests and the start command run it: the device gets an id, the platform's
 * file-URI rule for the manifest's target is on, and the JVM proxy points every host the app names
 * at an in-process stand-in backend, then the real AppQHT starts.
 */
public class TestAppQHT extends AppQHT {
    public static final String IMEI = "860000000000001";
    public static Backend backend;

    /**
     * Cleared state and the proxy to a new backend are in place before super.onCreate, so AppQHT's
     * own start-up already uses both.
     */
    @Override
    public void onCreate() {
        freshProcess();
        // Granted before the id is set so the app may read it; the backend signs with the
        // request's imei.
        shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        // as the platform starts an app that targets 24 or later: no file:// URI may leave it
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            StrictMode.enableDeathOnFileUriExposure();
        }
        // Port 0 takes a free port, which is read back for the proxy below.
        backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        super.onCreate();
    }

    /**
     * Each test is a new process for the app: its process-wide singletons start empty.
     */
    private void freshProcess() {
        LoginMode.clear(this);
        CarCertifcatMode.clear(this);
        CarStatsMode.clear(this);
        String[][] singletons = {{"com.teldanor.qhtowner.AppQHT", "appQHT"},
                {"com.teldanor.qhtowner.utils.LocationUtils", "mInstance"},
                {"com.teldanor.qhtowner.utils.NotificationDown", "notificationDown"}};
        try {
            for (String[] s : singletons) {
                // A renamed field throws and stops the start; set(null, null) works only on a
                // static field.
                Field field = Class.forName(s[0]).getDeclaredField(s[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onTerminate() {
        backend.stop();
        super.onTerminate();
    }
}
