/*
 * Drives CertificatActivity's two pager pages, identity (page 0) and vehicle (page 1), as the
 * unverified account. Each row is edited through a SetSelfMsgActivity round trip, and its result
 * is handed back by hand. Photos are picked through AppRun.pickPhoto, and each one waits for its
 * upload toast. After submission the tests check the waiting state. open sets the shared cert
 * controller, so it must run before edit or photo. The last test checks LoginMode.getUserStatus
 * directly, with no screen.
 */
package com.teldanor.qhtowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;


import com.teldanor.qhtowner.activity.CertificatActivity;
import com.teldanor.qhtowner.activity.SelectCarTypeActivity;
import com.teldanor.qhtowner.activity.SetSelfMsgActivity;
import com.teldanor.qhtowner.mode.LoginMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J17 identity and J18 vehicle certification, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest {

    /**
     * Built by open. edit and photo read it, and a second open replaces it.
     */
    private ActivityController<CertificatActivity> cert;

    /**
     * A null tel skips the login and reuses the current session; this is used to reopen the
     * screen. The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter
     * gives its pages, so the page is found only after the tab click has created it.
     */
    private View open(String tel, String pwd, int page) {
        if (tel != null) {
            AppRun.login(tel, pwd);
        }
        cert = Robolectric.buildActivity(CertificatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CertificatActivity.class)).setup();
        AppRun.click(cert.get(), page == 0 ? R.id.tab1 : R.id.tab2);
        return cert.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
    }

    /** Edits a row through SetSelfMsgActivity and hands its result back, as the system does. */
    private void edit(View page, int row, String text) {
        AppRun.click(page.findViewById(row));
        // The row click starts SetSelfMsgActivity for a result. The test starts that intent itself
        // and passes the result back with receiveResult, because Robolectric does not run the
        // round trip.
        Intent asked = shadowOf(cert.get()).getNextStartedActivity();
        SetSelfMsgActivity set = AppRun.start(asked);
        AppRun.type(set, R.id.editText, text);
        AppRun.click(set, R.id.finishBtn);
        shadowOf(cert.get()).receiveResult(asked, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
    }

    /** Picks a small image in the system picker behind the GalleryFinal stand-in; waits for its upload. */
    private void photo(View page, int img) {
        // Earlier toasts are cleared so the wait below needs a new "upload succeeded" toast for
        // this photo.
        ShadowToast.reset();
        AppRun.click(page.findViewById(img));
        AppRun.pickPhoto(Color.GRAY);
        AppRun.waitFor(() -> "上传成功".equals(AppRun.toast()));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void waitShown(final View page) {
        // layout2 becomes visible once the page shows its submitted state.
        AppRun.waitFor(() -> page.findViewById(R.id.layout2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void identitySubmittedShowsWaitingAlsoWhenReopened() {
        View page = open("13800000002", "abc456", 0);
        // re-created (e.g. rotated), the screen hands each result to the page it shows
        cert.recreate();
        // After recreate the old fragment's view is detached, so the page is looked up again in
        // the new fragment manager.
        page = BaseFragment.pagerPage(cert.get().getSupportFragmentManager(), R.id.viewPager, 0).getView();
        edit(page, R.id.layoutName, "李四");
        edit(page, R.id.layoutIDCard, "11010119800101001x");
        // A lowercase x at the end of the ID number is stored in uppercase.
        assertEquals("11010119800101001X", text(page, R.id.textIDCard));
        photo(page, R.id.imgIdCard1);
        // With only the front photo uploaded, the submit button stays disabled.
        assertFalse(page.findViewById(R.id.btnLogin).isEnabled());
        photo(page, R.id.imgIdCard2);
        AppRun.click(page.findViewById(R.id.btnLogin));
        waitShown(page);
        assertEquals("资料审核中", text(page, R.id.textState1));

        // Reopened without a new login, the page still shows the waiting state it loads for the
        // submitted identity.
        View again = open(null, null, 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout2).getVisibility());
        assertEquals("资料审核中", text(again, R.id.textState1));
    }

    @Test
    public void vehicleSubmittedIsReloadedAndShownWaiting() {
        View page = open("13800000002", "abc456", 1);
        edit(page, R.id.layoutCarName, "李四");
        edit(page, R.id.layoutCarNumb, "浙b54321");
        edit(page, R.id.ll_driver_license_num, "330106199001011234");
        edit(page, R.id.layoutCarWeight, "2.01");
        edit(page, R.id.layoutCarVolumen, "45.5");
        photo(page, R.id.imgIdCard1);
        photo(page, R.id.imgIdCard2);
        // no vehicle type and length picked yet
        assertFalse(page.findViewById(R.id.btnLogin).isEnabled());
        AppRun.click(page.findViewById(R.id.layoutCarType));
        SelectCarTypeActivity select = AppRun.next(cert.get());
        final GridView types = (GridView) select.findViewById(R.id.gridView);
        final GridView lengths = (GridView) select.findViewById(R.id.gridView2);
        // The length grid fills asynchronously. The test waits for its 4 cells, then picks the
        // first type and the third length, which gives "厢式货车/9.6米".
        AppRun.waitFor(() -> lengths.getChildCount() == 4);
        AppRun.click(types.getChildAt(0).findViewById(R.id.textCarType));
        AppRun.click(lengths.getChildAt(2).findViewById(R.id.textCarType));
        AppRun.click(select, R.id.btnLogin);
        // SelectCarTypeActivity returns its choice by starting CertificatActivity again, so that
        // intent is delivered as a new intent.
        cert.newIntent(shadowOf(select).getNextStartedActivity());
        assertEquals("厢式货车/9.6米", text(page, R.id.textCarType));
        AppRun.click(page.findViewById(R.id.btnLogin));
        waitShown(page);
        assertEquals("资料审核中", text(page, R.id.textState1));
        // After submission the reloaded page shows the plate in uppercase and the weight and
        // volume with their units.
        assertEquals("浙B54321 2.01吨 45.5方", text(page, R.id.textCarNumb) + " "
                + text(page, R.id.textCarWeight) + " " + text(page, R.id.textCarVolumen));
        assertTrue(text(page, R.id.textCarType).endsWith("/9.6米"));
    }

    @Test
    public void userStatusIsMinusTwoWhileAnyIdFieldIsEmpty() {
        // When all four ID fields are filled, the stored status comes back unchanged, whatever its
        // value; when any one of them is null or empty, the result is -2.
        for (int status : new int[]{1, 0, -1}) {
            assertEquals(status, user(status, "张伟", "330106199001011234", "group:g;path:f", "group:g;path:b").getUserStatus());
        }
        assertEquals(-2, user(1, null, "330106199001011234", "group:g;path:f", "group:g;path:b").getUserStatus());
        assertEquals(-2, user(1, "张伟", "", "group:g;path:f", "group:g;path:b").getUserStatus());
        assertEquals(-2, user(0, "张伟", "330106199001011234", null, "group:g;path:b").getUserStatus());
        assertEquals(-2, user(1, "张伟", "330106199001011234", "group:g;path:f", "").getUserStatus());
    }

    private static LoginMode user(int status, String name, String num, String front, String back) {
        LoginMode m = new LoginMode();
        m.userStatus = status;
        m.userIdcardName = name;
        m.userIdcardNum = num;
        m.userIdcardFrontUrl = front;
        m.userIdcardBackUrl = back;
        return m;
    }
}
