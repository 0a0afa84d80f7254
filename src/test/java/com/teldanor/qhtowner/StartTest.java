/*
 * Launch-flow test: the splash hands over to the guide on the first run, and to the main screen
 * directly on the next. It also checks the five-page pager and its tabs, the two-press Back exit,
 * the fixed portrait orientation, and a main screen re-created from saved state.
 */
package com.teldanor.qhtowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.teldanor.qhtowner.activity.GuideActivity;
import com.teldanor.qhtowner.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J1: splash, the guide on first launch only, the main screen's five pages, Back twice exits.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsGuideThenMainAndSecondLaunchSkipsGuide() throws Exception {
        Activity welcome = AppRun.start(AppRun.launcherIntent());
        // The splash must still be open at 2900 ms and have started the next screen by 3100 ms.
        AppRun.idle(2900);
        assertFalse(welcome.isFinishing());
        AppRun.idle(200);
        Activity guide = AppRun.next(welcome);
        assertTrue(guide instanceof GuideActivity);
        AppRun.click(guide, R.id.btnStart);
        MainActivity main = AppRun.next(guide);
        // kept upright, so no rotation rebuilds its pages without their handler
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).screenOrientation);
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewPager);
        // The pager holds five pages. Tapping tab4 selects page index 4 and marks that tab as
        // selected.
        assertEquals(5, pages.getAdapter().getCount());
        View tab4 = main.findViewById(R.id.layoutBottom).findViewById(R.id.tab4);
        AppRun.click(tab4);
        assertEquals(4, pages.getCurrentItem());
        assertTrue(tab4.isSelected());

        // The first Back is consumed and returns true without finishing. A second Back finishes
        // the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        Activity again = AppRun.start(AppRun.launcherIntent());
        AppRun.idle(3000);
        // On the second launch the guide is skipped and the splash starts MainActivity directly.
        assertTrue(shadowOf(again).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));

        // re-created from saved state (process restore), its board still opens its filter
        AppRun.login("13800000001", "abc123");
        // recreate() rebuilds the activity from its saved state. textTop4 must still open the
        // board's filter, which hides the pager.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        AppRun.click(restored, R.id.textTop4);
        assertEquals(View.INVISIBLE, restored.findViewById(R.id.viewPager).getVisibility());
    }
}
