package com.teldanor.qhtowner;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.teldanor.qhtowner.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app as a phone's launcher would and draws each screen it
 * reaches to target/screens/. Not part of the test run: `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() {
        Activity welcome = AppRun.start(AppRun.launcherIntent());
        AppRun.shot(welcome, "1-welcome");
        // The welcome screen moves on by timer. 3 s of looper time lets it start the guide.
        AppRun.idle(3000);
        Activity guide = AppRun.next(welcome);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewPager);
        // Jumps to the last guide page, which holds the start button.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        AppRun.idle(500);
        AppRun.shot(guide, "2-guide");
        AppRun.click(guide, R.id.btnStart);
        MainActivity main = AppRun.next(guide);
        RecyclerView cargo = (RecyclerView) main.findViewById(R.id.listView);
        // Waits for the cargo list to fill from the backend, so the first shot has content.
        AppRun.waitFor(() -> cargo.getAdapter().getItemCount() > 0);
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tabAdd, R.id.tab3, R.id.tab4};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(tabs[i]));
            // One second per tab lets each page load before it is drawn.
            AppRun.idle(1000);
            AppRun.shot(main, "3-main-page" + (i + 1));
        }
    }
}
