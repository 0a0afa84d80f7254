/*
 * End-to-end Robolectric tests of the empty-truck page, the route list and the route editor, plus
 * direct unit checks of CityMode conversions and MyPathDotSetView dragging. Screens are driven
 * through AppRun clicks, waits and toasts, and server state is read back by posting requests
 * directly. The helpers at the bottom open the page, read texts, tap repeatedly, drag markers,
 * pick regions and catch started activities. The first four tests depend on the account logged in
 * through AppRun.login, and some of them expect stored server data such as the Hangzhou, Suzhou
 * and Nanjing route and a 60 space value.
 */
package com.teldanor.qhtowner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldanor.applibs.widget.PickerScrollView;
import com.teldanor.qhtowner.activity.CertificatActivity;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.PathDetailsActivity;
import com.teldanor.qhtowner.activity.PathManageActivity;
import com.teldanor.qhtowner.adapter.PathAdapter;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.fragment.CarStatsFragment;
import com.teldanor.qhtowner.mode.CarStatsMode;
import com.teldanor.qhtowner.mode.PathDetailsMode;
import com.teldanor.qhtowner.network.AddPathRequest;
import com.teldanor.qhtowner.network.CarStatsRequest;
import com.teldanor.qhtowner.widget.MyPathDotSetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * J14 empty truck, J15 route management, J16 adding and editing a route, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteTest {

    @Test
    public void driverStartsAndStopsTakingOrdersOnChosenSegment() {
        // The main screen starts before login, so the first page load has no record; the later tab
        // switch reloads it after login.
        MainActivity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.login("13800000001", "abc123");
        final View page = emptyTruckPage(main);
        // start tapped with space and time set before any record has arrived: nothing happens
        AppRun.click(page.findViewById(R.id.imgAdd));
        AppRun.click(page.findViewById(R.id.textTime));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        AppRun.click(page.findViewById(R.id.layoutStart));
        assertEquals("开始接单", text(page, R.id.textView));
        // Switching to tab1 and back through emptyTruckPage makes the page load again, now with
        // the account's stored record.
        AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(R.id.tab1));
        emptyTruckPage(main);
        AppRun.waitFor(() -> text(page, R.id.textAddr).equals("浙江省杭州市"));
        assertEquals("60", text(page, R.id.textNum));
        MyPathDotSetView dots = (MyPathDotSetView) page.findViewById(R.id.pathDotSetView);
        // The route has three stops (Hangzhou, Suzhou, Nanjing), so their dots sit at a quarter, a
        // half and three quarters of the width. Dragging from space to 2*space moves the start
        // marker from stop 0 to stop 1.
        float space = dots.getWidth() / 4f;
        drag(dots, space, 2 * space);
        assertEquals("江苏省苏州市", text(page, R.id.textAddr));

        // Starting sends the chosen segment, Suzhou to Nanjing, which is what the record fields
        // below must hold.
        AppRun.click(page.findViewById(R.id.layoutStart));
        assertEquals("停止接单", text(page, R.id.textView));
        // The record is fetched from the server again on each poll until the status turns to 1.
        AppRun.waitFor(() -> record(main).emptyVehicle.emptyVehicleStatus == 1);
        CarStatsMode.EmptyVehicle sent = record(main).emptyVehicle;
        assertEquals("320000,320500;320000,320100", sent.addrAreaCode);
        assertEquals("江苏省,苏州市;江苏省,南京市", sent.addrAreaName);
        // leftSpacePer is 60, matching the textNum value shown before the start.
        assertEquals(1, sent.linerType);
        assertEquals(60, sent.leftSpacePer);

        AppRun.click(page.findViewById(R.id.layoutStart));
        assertEquals("开始接单", text(page, R.id.textView));
        AppRun.waitFor(() -> record(main).emptyVehicle.emptyVehicleStatus == 0);

        // the page comes back showing the reported segment, its start marker where it is drawn
        drag(dots, 2 * space, space);
        assertEquals("浙江省杭州市", text(page, R.id.textAddr));
        AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(R.id.tab1));
        emptyTruckPage(main);
        AppRun.waitFor(() -> text(page, R.id.textAddr).equals("江苏省苏州市"));
        drag(dots, 2 * space, space);
        assertEquals("浙江省杭州市", text(page, R.id.textAddr));
    }

    @Test
    public void newDriverIsSentToRoutesThenAskedForSpaceAndTimeThenSentToCertification() {
        // This account logs in before the main screen exists, so the first load already has a
        // driver with no current route.
        AppRun.login("13800000002", "abc456");
        MainActivity main = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        final View page = emptyTruckPage(main);
        AppRun.waitFor(() -> "请选择当前路线".equals(AppRun.toast()));
        AppRun.click(page.findViewById(R.id.layoutStart));
        // Tapping start without a route opens route management instead of sending anything.
        assertEquals(PathManageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The route is added directly through the request. The dot view's height growing after the
        // reload is the sign that the route has been drawn.
        post(new AddPathRequest(main, "330000,330100;320000,320500", "浙江省,杭州市;江苏省,苏州市", 1));
        final View dots = page.findViewById(R.id.pathDotSetView);
        final int height = dots.getHeight();
        AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(R.id.tab1));
        emptyTruckPage(main);
        AppRun.waitFor(() -> dots.getHeight() > height);
        assertEquals("浙江省杭州市", text(page, R.id.textAddr));
        AppRun.click(page.findViewById(R.id.layoutStart));
        // The space is still zero, so start is refused with a toast.
        assertEquals("剩余空间不足", AppRun.toast());
        // 空间每次加减10,限于0..100
        tap(page, R.id.imgAdd_, 1);
        assertEquals("0", text(page, R.id.textNum));
        tap(page, R.id.imgAdd, 11);
        assertEquals("100", text(page, R.id.textNum));
        tap(page, R.id.imgAdd_, 1);
        assertEquals("90", text(page, R.id.textNum));

        AppRun.click(page.findViewById(R.id.layoutStart));
        assertEquals("请选择发车时间", AppRun.toast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The indices pick next year, month 02, day 05, hour 08 and minute 05 in the five pickers,
        // as the assertion below shows.
        int[] idx = {1, 1, 4, 8, 5};
        int[] ids = {R.id.scrollViewY, R.id.scrollViewMth, R.id.scrollViewD, R.id.scrollViewH, R.id.scrollViewM};
        for (int i = 0; i < ids.length; i++) {
            ((PickerScrollView) dialog.findViewById(ids[i])).setSelectIdx(idx[i]);
        }
        AppRun.click(dialog.findViewById(R.id.textConfirm));
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-02-05 08:05", text(page, R.id.textTime));

        AppRun.click(page.findViewById(R.id.layoutStart));
        // Once space and time pass, an uncertified driver is sent to certification instead of
        // being started.
        assertEquals("请先完成身份和车辆认证", AppRun.toast());
        assertEquals(CertificatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenClosesWithoutTheEmptyTruckPageEverShown() {
        // The activity is destroyed without tabAdd ever being clicked, so the fragment view is
        // never shown and teardown must still complete.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
    }

    @Test
    public void driverSetsDefaultRouteAndDeletesOne() {
        AppRun.login("13800000001", "abc123");
        ActivityController<MainActivity> mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainCtl.get();
        final View page = emptyTruckPage(main);
        AppRun.waitFor(() -> text(page, R.id.textAddr).equals("浙江省杭州市"));
        // textR opens route management, and at first the default route is the first row with its
        // box checked.
        AppRun.click(main, R.id.textR);
        PathManageActivity manage = AppRun.next(main);
        final ListView list = (ListView) manage.findViewById(R.id.listView);
        AppRun.waitFor(() -> list.getChildCount() == 2);
        assertEquals("苏州市", text(list.getChildAt(0), R.id.textAddress));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox)).isChecked());

        // Checking the second row makes it the default. The list moves it to the top, so the first
        // row's start becomes 浙江省宁波市.
        AppRun.click(list.getChildAt(1).findViewById(R.id.checkBox));
        AppRun.waitFor(() -> text(list.getChildAt(0), R.id.textStartAdd).equals("浙江省宁波市"));
        // Route management restarts MainActivity with isRefresh. Delivering that intent makes the
        // page show the new default start.
        mainCtl.newIntent(started(manage, MainActivity.class));
        AppRun.waitFor(() -> text(page, R.id.textAddr).equals("浙江省宁波市"));

        // This deletes the row that was default before, after the confirm dialog, which leaves one
        // route ending in Shenzhen.
        AppRun.click(list.getChildAt(1).findViewById(R.id.textDelete));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.textConfirm));
        AppRun.waitFor(() -> list.getChildCount() == 1);
        PathManageActivity again = AppRun.start(new Intent(main, PathManageActivity.class));
        final ListView list2 = (ListView) again.findViewById(R.id.listView);
        AppRun.waitFor(() -> list2.getChildCount() == 1);
        assertEquals("广东省深圳市", text(list2.getChildAt(0), R.id.textEndAdd));
        // binding the default route into a new row reports no set-default tap
        List<Integer> taps = new ArrayList<>();
        ((PathAdapter) list2.getAdapter()).setOnClickListener((position, type, mode) -> taps.add(type));
        list2.getAdapter().getView(0, null, list2);
        assertEquals("[]", taps.toString());
    }

    @Test
    public void driverAddsRouteWithStopsThenEditsIt() {
        AppRun.login("13800000001", "abc123");
        ActivityController<PathManageActivity> manageCtl = Robolectric.buildActivity(PathManageActivity.class).setup();
        PathManageActivity manage = manageCtl.get();
        final ListView list = (ListView) manage.findViewById(R.id.listView);
        AppRun.waitFor(() -> list.getChildCount() == 2);
        // finishBtn opens an empty route editor. btnLogin saves, and it first demands a start,
        // then an end.
        AppRun.click(manage, R.id.finishBtn);
        PathDetailsActivity details = AppRun.next(manage);
        ListView rows = (ListView) details.findViewById(R.id.listView);
        AppRun.click(details, R.id.btnLogin);
        assertEquals("请选择起点", AppRun.toast());
        pick(rows.getChildAt(0), 1, 0, 1);
        AppRun.click(details, R.id.btnLogin);
        assertEquals("请选择终点", AppRun.toast());
        // Row 2 is the end and row 1 is the stop between them. layoutCheckbox marks the new route
        // as default.
        pick(rows.getChildAt(2), 0, 1, 1);
        pick(rows.getChildAt(1), 2, 1, 0);
        AppRun.click(details, R.id.layoutCheckbox);
        AppRun.click(details, R.id.btnLogin);
        manageCtl.newIntent(started(details, PathManageActivity.class));
        AppRun.waitFor(() -> list.getChildCount() == 3);
        // The new default route comes first in the list, so the list grows to three rows with this
        // one on top.
        View row = list.getChildAt(0);
        assertEquals("浙江省杭州市西湖区", text(row, R.id.textStartAdd));
        assertEquals("福田区", text(row, R.id.textAddress));
        assertEquals("江苏省苏州市姑苏区", text(row, R.id.textEndAdd));
        assertTrue(((CheckBox) row.findViewById(R.id.checkBox)).isChecked());

        AppRun.click(row.findViewById(R.id.textEdit));
        details = AppRun.next(manage);
        rows = (ListView) details.findViewById(R.id.listView);
        assertEquals("广东省深圳市福田区", text(rows.getChildAt(1), R.id.textAddr));
        // a stop of listType 3 bound into another row's view shows its own name
        PathDetailsMode stop = (PathDetailsMode) rows.getItemAtPosition(1);
        stop.listType = 3;
        rows.getAdapter().getView(1, rows.getChildAt(0), rows);
        assertEquals("广东省深圳市福田区", text(rows.getChildAt(0), R.id.textAddr));
        stop.listType = 0;
        // imgDot on the stop row drops the stop. After saving, textAddress is hidden on the edited
        // route, which confirms the route has no stops left.
        AppRun.click(rows.getChildAt(1).findViewById(R.id.imgDot));
        pick(rows.getChildAt(2), 2, 0, 1);
        AppRun.click(details, R.id.btnLogin);
        manageCtl.newIntent(started(details, PathManageActivity.class));
        AppRun.waitFor(() -> text(list.getChildAt(0), R.id.textEndAdd).equals("广东省广州市天河区"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.textAddress).getVisibility());

        // an edit that only makes the route the default is saved too
        AppRun.click(list.getChildAt(1).findViewById(R.id.textEdit));
        details = AppRun.next(manage);
        AppRun.click(details, R.id.layoutCheckbox);
        AppRun.click(details, R.id.btnLogin);
        manageCtl.newIntent(started(details, PathManageActivity.class));
        AppRun.waitFor(() -> text(list.getChildAt(0), R.id.textEndAdd).equals("江苏省南京市"));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void routeConversionsAndSegmentLookup() {
        // Stops are separated by ';' and region levels by ','. This stop list has two stops, the
        // second with three levels.
        String codes = "330000,330100;320000,320500,320508";
        String names = "浙江省,杭州市;江苏省,苏州市,姑苏区";
        List<CityMode[]> stops = CityMode.addressToArray(codes, names);
        assertEquals(2, stops.size());
        assertEquals(3, stops.get(1).length);
        assertEquals("320508", stops.get(1)[2].area_code);
        assertEquals("姑苏区", stops.get(1)[2].area_name);
        assertArrayEquals(new String[]{codes, names}, CityMode.addressToString(stops));
        // Empty strings give null, not an empty list.
        assertNull(CityMode.addressToArray("", ""));

        List<CityMode[]> line = CityMode.addressToArray("1;2;3;4", "a;b;c;d");
        assertArrayEquals(new String[]{"2;3", "b;c"}, CityMode.addressToString(line.subList(1, 3)));
        // getIndexOfContrast returns the first and last indices in line of the given segment.
        // Stops 2..3 map to {1, 2}, and the whole line maps to {0, 3}.
        assertArrayEquals(new int[]{1, 2}, CityMode.getIndexOfContrast(line, line.subList(1, 3)));
        assertArrayEquals(new int[]{0, 3}, CityMode.getIndexOfContrast(line, line));
        // For "3;9", only "3" matches, at index 2, so the end falls to the last index, 3. A null
        // segment gives the full range.
        assertArrayEquals(new int[]{2, 3}, CityMode.getIndexOfContrast(line, CityMode.addressToArray("3;9", "c;x")));
        assertArrayEquals(new int[]{0, 3}, CityMode.getIndexOfContrast(line, null));
    }

    @Test
    public void dotViewSelectsSegmentByDraggingItsMarkers() {
        // With a width of 500 the four dots sit 100 apart. The fourth stop has an empty name so
        // the view is also tested with a nameless stop.
        MyPathDotSetView dots = new MyPathDotSetView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(dots);
        List<MyPathDotSetView.ShowDotName> names = new ArrayList<>();
        for (CityMode[] stop : CityMode.addressToArray("1;2;3;4", "甲;乙;丙;丁")) {
            PathDetailsMode mode = new PathDetailsMode();
            mode.setName(stop);
            names.add(mode);
        }
        names.set(3, () -> ""); // a stop with no name
        dots.setDotNameList(names);
        final int[] sel = new int[2];
        dots.setOnSelectListener((start, end) -> {
            sel[0] = start;
            sel[1] = end;
        });
        dots.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), 0);
        dots.layout(0, 0, 500, dots.getMeasuredHeight());
        // 4个点在x=100,200,300,400
        drag(dots, 450, 450);
        assertArrayEquals(new int[]{0, 1}, sel);
        // The end marker at 200 is dropped at 360, closer to 400 than to 300, so it snaps to index
        // 3.
        drag(dots, 200, 360);
        assertArrayEquals(new int[]{0, 3}, sel);
        // The start marker cannot be dropped past the end marker, so the selection stays.
        drag(dots, 100, 440);
        assertArrayEquals(new int[]{0, 3}, sel);
        // The start marker moves to 260 and snaps to 300, index 2. The end marker then cannot be
        // dragged before the start.
        drag(dots, 100, 260);
        assertArrayEquals(new int[]{2, 3}, sel);
        drag(dots, 400, 240);
        assertArrayEquals(new int[]{2, 3}, sel);
        // While the view is disabled, touches change nothing.
        dots.setEnabled(false);
        drag(dots, 300, 120);
        assertArrayEquals(new int[]{2, 3}, sel);
        dots.setStartDot(3); // no dot after the last: the selection stays
        drag(dots, 300, 300);
        assertArrayEquals(new int[]{2, 3}, sel);
    }

    /**
     * Each call clicks tabAdd, which also makes the page load again after a switch to another tab.
     * It returns the CarStatsFragment view, or null if that fragment isn't attached.
     */
    private static View emptyTruckPage(MainActivity main) {
        AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(R.id.tabAdd));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarStatsFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View page, int id, int times) {
        for (int i = 0; i < times; i++) {
            AppRun.click(page.findViewById(id));
        }
    }

    // 画出后在标记所在行按下x、移到toX、抬起
    private static void drag(View dots, float x, float toX) {
        // The view is drawn into a throwaway bitmap first, so marker positions exist before the
        // touches. The y value is the marker row: the y20 dimension plus 4 px.
        dots.draw(new Canvas(Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888)));
        float y = dots.getResources().getDimension(R.dimen.y20) + 4;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            // The press goes at x, and the move and release both go at toX.
            dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? x : toX, y, 0));
        }
    }

    // 省、市、区(r<0不动)
    private static void pick(View row, int p, int c, int r) {
        AppRun.click(row);
        // The picker comes up as a popup window, taken from the application shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((PickerScrollView) popup.findViewById(R.id.scrollViewP)).setSelectIdx(p);
        ((PickerScrollView) popup.findViewById(R.id.scrollViewC)).setSelectIdx(c);
        if (r >= 0) {
            ((PickerScrollView) popup.findViewById(R.id.scrollViewR)).setSelectIdx(r);
        }
        AppRun.click(popup.findViewById(R.id.textConfirm));
    }

    // 等到from打开cls(带isRefresh)
    private static Intent started(Activity from, Class<?> cls) {
        // Robolectric's getNextStartedActivity removes each intent it returns, so polling skips
        // earlier starts until one for cls appears. Redelivering that intent through newIntent
        // mimics the return to an open screen.
        final Intent[] intent = new Intent[1];
        AppRun.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(cls.getName()));
        assertTrue(intent[0].getBooleanExtra("isRefresh", false));
        return intent[0];
    }

    private static String post(BaseClient request) {
        final String[] reply = new String[1];
        // reply stays null until a callback fills it in. Failure or a not-OK result gives "", the
        // OK body is returned as is, and a cancel leaves it null so the wait goes on.
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                reply[0] = "";
            }

            @Override
            public void onCanceled(String msg) {
            }

            @Override
            public void onResponse(BaseRet baseRet) {
                reply[0] = baseRet.isOk() ? baseRet.bizRes : "";
            }
        });
        AppRun.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    private static CarStatsMode record(Activity activity) {
        // The server's car-stats body is parsed into CarStatsMode so the tests can read the stored
        // empty-vehicle record.
        return new Gson().fromJson(post(new CarStatsRequest(activity)), CarStatsMode.class);
    }
}
