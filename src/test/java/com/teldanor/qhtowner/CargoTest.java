/*
 * Drives the cargo board of MainActivity under Robolectric, along with the screens it opens. Each
 * board test logs in through AppRun and builds the main screen. It then takes the MainFragment on
 * the pager's first page and its RecyclerView, taps filters, rows and buttons, and reads back the
 * rows and the activities started. The fields mainCtl, main, board and list are filled by
 * openBoard and read by every board helper, so openBoard must run first in those tests. sentFilter
 * and the paging test reach the fragment's private "request" field by reflection. The last two
 * tests call CityMode and TimeUtile directly, with no screen.
 */
package com.teldanor.qhtowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.qhtowner.activity.CargoDetailsActivity;
import com.teldanor.qhtowner.activity.CertificatActivity;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.MyOfferActivity;
import com.teldanor.qhtowner.activity.OfferDetailActivity;
import com.teldanor.qhtowner.activity.OrderReceivActivity;
import com.teldanor.qhtowner.adapter.MyOfferAdapter;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.data.SQLiteUtil;
import com.teldanor.qhtowner.fragment.MainFragment;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.network.MainGoodsListRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

/**
 * J5-J8: the cargo board with its filters, cargo details, bidding and my bids; and the rules they
 * rest on (filter bands, paging, address conversions, time formats, prices in fen).
 */
@RunWith(RobolectricTestRunner.class)
public class CargoTest {
    /**
     * Set by openBoard and shared by the helpers below; they stay null until it has run in the
     * current test.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;
    private MainFragment board;
    private RecyclerView list;

    /**
     * Logs in before the main screen is built, so the board's first load runs logged in. It waits
     * until the list has at least one row and then idles, so that tests can read rows with
     * getChildAt.
     */
    private void openBoard(String tel, String pwd) {
        AppRun.login(tel, pwd);
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewPager);
        board = (MainFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        list = (RecyclerView) board.getView().findViewById(R.id.listView);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AppRun.idle(100);
    }

    /** Waits until the load dialog of the last request is gone and the list is laid out. */
    private static void settle() {
        // Needs a dialog to have been shown already, because ShadowDialog.getLatestDialog returns
        // null when there has been none.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppRun.idle(100);
    }

    private void tapBoard(int id) {
        AppRun.click(board.getView().findViewById(id));
        AppRun.idle(100);
    }

    /** Taps the shown view with this text in the filter panel. */
    private void tap(String text) {
        // Searches only the filter panel layoutFrame2. The assertion message is the label, so a
        // failure names the label that was not found.
        View v = find(main.findViewById(R.id.layoutFrame2), text);
        assertNotNull(text, v);
        AppRun.click(v);
    }

    /**
     * Depth-first search that returns the first visible TextView whose text equals the label
     * exactly. Views that are not shown are skipped, so hidden copies of a label cannot be tapped
     * by mistake. It returns null when nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof test is part of the loop condition, so leaf views skip the loop and fall
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Casts the found view, so an id that is not a TextView throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks in the activity's decor view, so it reaches anything in the window.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /**
     * Opens the time dialog from textTop3, taps one of its applibs buttons (confirm or cancel),
     * then waits for the reload that follows.
     */
    private void pickTime(int button) {
        tapBoard(R.id.textTop3);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(button));
        settle();
    }

    /**
     * Reads the body the fragment last built. It depends on the field being named "request" and
     * holding a MainGoodsListRequest.
     */
    private JSONObject sentFilter() throws Exception {
        Field f = MainFragment.class.getDeclaredField("request");
        f.setAccessible(true);
        return ((MainGoodsListRequest) f.get(board)).getJsonObject();
    }

    private OrderReceivActivity openBid(String orderId) {
        return AppRun.start(new Intent(AppQHT.getAppQHT(), OrderReceivActivity.class).putExtra("order_id", orderId));
    }

    @Test
    public void boardListsCargoAndFiltersByAreaTimeAndMore() {
        openBoard("13800000001", "abc123");
        assertEquals(8, rows());
        // The store may be written after the list is shown, so the test waits for it before
        // checking that it holds 8 entries, the same count as the rows.
        AppRun.waitFor(() -> new SQLiteUtil(main).query() != null);
        assertEquals(8, new SQLiteUtil(main).query().size());
        // Confirming the time dialog as it opens narrows the board to 1 row.
        pickTime(com.teldanor.applibs.R.id.textConfirm);
        assertEquals(1, rows());
        assertEquals("江苏省苏州市虎丘区", text(list.getChildAt(0), R.id.textLoadAddr));

        tapBoard(R.id.textTop1);
        tap("浙江");
        tap("全浙江");
        settle();
        // picked again: the earlier "all of Zhejiang" gives way to the new pick
        tapBoard(R.id.textTop1);
        tap("杭州");
        tap("全杭州");
        settle();
        assertEquals("全杭州", text(board.getView(), R.id.textTop1));
        // The time filter set above still applies together with the Hangzhou area, so no row is
        // left.
        assertEquals(0, rows());
        // Cancelling the time dialog drops the time filter and keeps the area, which leaves 3
        // Hangzhou rows.
        pickTime(com.teldanor.applibs.R.id.textCancel);
        assertEquals(3, rows());
        assertEquals("浙江省杭州市西湖区", text(list.getChildAt(0), R.id.textLoadAddr));

        tapBoard(R.id.textTop4);
        tap("普通货物");
        tap("0-5吨");
        // the user leaves the app and comes back: the panel stays on "more"
        mainCtl.pause().resume();
        AppRun.idle(100);
        // The "more" tab in the panel is still selected after the pause and resume, so the panel
        // was not reset.
        assertTrue(main.findViewById(R.id.layoutFrame2).findViewById(R.id.textTop4).isSelected());
        tap("确定");
        settle();
        // Confirming closes the panel and shows the pager again; the goods type and the 0-5 ton
        // band leave 1 row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPager).getVisibility());
        assertEquals(1, rows());
        assertEquals("浙江省杭州市上城区", text(list.getChildAt(0), R.id.textLoadAddr));
    }

    @Test
    public void cargoDetailsShowTheOrderAndCallTheShipper() {
        openBoard("13800000001", "abc123");
        // The first row opens CargoDetailsActivity, which AppRun.next takes from the activities
        // main started.
        AppRun.click(list.getChildAt(0));
        CargoDetailsActivity details = AppRun.next(main);
        assertEquals("浙江省杭州市西湖区", text(details, R.id.textLoadArea));
        assertEquals("江苏省苏州市姑苏区", text(details, R.id.textUnloadArea));
        assertEquals("厢式货车/9.6米/整车", text(details, R.id.textCarType));
        // The price is shown with one decimal and the yuan suffix, both on the details screen and
        // in the board row.
        assertEquals("1800.5元", text(details, R.id.textMoney));
        assertEquals("日用百货/￥1800.5元", text(list.getChildAt(0), R.id.textCargoType));
        AppRun.click(details, R.id.imgCall);
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call button only opens the dialer with the shipper's number; it does not place the
        // call.
        assertEquals("tel:0571-88880001", call.getDataString());
        AppRun.click(details, R.id.btnLogin);
        // The bid button passes the order's id under "order_id", the same extra that openBid sets.
        assertEquals("HY0001", shadowOf(details).getNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void bidFromTheBoardIsSubmittedAndShownAgain() {
        openBoard("13800000001", "abc123");
        // The row's imgBtn goes straight to the bid screen without passing through the details.
        AppRun.click(list.getChildAt(0).findViewById(R.id.imgBtn));
        OrderReceivActivity bid = AppRun.next(main);
        AppRun.idle(100);
        assertEquals("", text(bid, R.id.editPrice));
        // The submit button stays disabled while the price is empty.
        assertFalse(bid.findViewById(R.id.btnLogin).isEnabled());
        AppRun.type(bid, R.id.editPrice, "1666.55");
        AppRun.type(bid, R.id.editRemark, "明早可装");
        AppRun.click(bid, R.id.btnLogin);
        // Submission is asynchronous; the screen finishes itself only after success, and then
        // shows the success toast.
        AppRun.waitFor(bid::isFinishing);
        assertEquals("提交成功", AppRun.toast());

        // Opened again for the same order, the screen loads the bid it already holds and fills
        // both fields, which in turn enables the button.
        OrderReceivActivity again = openBid("HY0001");
        AppRun.waitFor(() -> text(again, R.id.editPrice).length() > 0);
        assertEquals("1666.55", text(again, R.id.editPrice));
        assertEquals("明早可装", text(again, R.id.editRemark));
        assertTrue(again.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void unverifiedDriverIsSentToCertification() {
        // Account 13800000002 is not identity-verified, so its bid is refused with a toast and
        // CertificatActivity is started.
        openBoard("13800000002", "abc456");
        AppRun.click(list.getChildAt(0).findViewById(R.id.imgBtn));
        OrderReceivActivity bid = AppRun.next(main);
        AppRun.type(bid, R.id.editPrice, "1500");
        AppRun.click(bid, R.id.btnLogin);
        AppRun.waitFor(() -> "请先进行实名认证".equals(AppRun.toast()));
        assertEquals(CertificatActivity.class.getName(), shadowOf(bid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myBidsShowCountsTabsAndDetail() {
        openBoard("13800000001", "abc123");
        // The three counters arrive after the list does, so the test waits for the last of them
        // before reading the others.
        AppRun.waitFor(() -> text(board.getView(), R.id.textNum3).equals("3"));
        assertEquals("7", text(board.getView(), R.id.textNum1));
        assertEquals("1", text(board.getView(), R.id.textNum2));
        // layout2 opens MyOfferActivity, which starts on a tab that lists 1 row in the bidding
        // state.
        tapBoard(R.id.layout2);
        MyOfferActivity offers = AppRun.next(main);
        ListView rows = (ListView) offers.findViewById(R.id.listView);
        settle();
        assertEquals(1, rows.getCount());
        assertEquals("报价中", text(rows.getChildAt(0), R.id.textState1));
        assertEquals("五金工具", text(rows.getChildAt(0), R.id.textType));
        // The row's minimum-price line holds the label and the lowest current bid.
        assertEquals("当前最低价：450.5", text(rows.getChildAt(0), R.id.tv_myoffer_list_minPrice));

        AppRun.click(offers, R.id.tab3);
        settle();
        // The third tab lists 3 rows, all bid successfully.
        assertEquals(3, rows.getCount());
        assertEquals("报价成功", text(rows.getChildAt(0), R.id.textState1));
        // an order whose end contact has no phone, bound into a shown row
        ((MyOfferAdapter.ViewHolder) rows.getChildAt(1).getTag()).setOrderData(new Gson().fromJson(
                "{goodsDetails:[{}],contacts:[{endAddrCode:'330000'}],bids:[{bidStatus:1}]}", OrderNewMode.class));
        assertEquals("", text(rows.getChildAt(1), R.id.textAddrName));
        AppRun.click(rows.getChildAt(0));
        OfferDetailActivity detail = AppRun.next(offers);
        assertEquals("纺织面料", text(detail, R.id.textCargoMsg));
        assertEquals("厢式货车/9.6米/整车", text(detail, R.id.textCarType));
        assertEquals("2000.5元", text(detail, R.id.textMoney));
        AppRun.click(detail, R.id.layout1);
        // An order that already has a winning bid refuses a new bid on layout1 and shows a toast.
        assertEquals("不能再进行报价", AppRun.toast());

        // opened on its first tab (as from my zone), the rows follow that tab, not the stored third
        MyOfferActivity.open(main);
        ListView first = (ListView) AppRun.next(main).findViewById(R.id.listView);
        settle();
        assertEquals("未报价", text(first.getChildAt(0), R.id.textState1));
    }

    /**
     * Each round opens the "more" panel, taps labels, confirms and compares the body that was
     * sent. Ticks carry over between rounds, so a label tapped again is unticked. Round 1 sends
     * the span of 30-60 and 60-90, from 30 to 90. Round 2 unticks those two and leaves 0-30 and
     * 120以上; its expected body has no volume, because a start of 0 and an open top are not sent.
     * In round 3, unticking 0-30 leaves 120以上 alone, which gives startVolum 120. Round 4 ticks
     * 30吨以上 next to 10-15, which gives startWeight 10 with no end.
     */
    @Test
    public void moreFilterSendsVolumeAndWeightBandsAndGoodsTypes() throws Exception {
        openBoard("13800000001", "abc123");
        String[][] ticks = {{"30-60方", "60-90方"}, {"30-60方", "60-90方", "0-30方", "120方以上"},
                {"0-30方", "10-15吨"}, {"30吨以上", "建材", "冷链生鲜"}, {"普通货物", "食品饮料", "电子产品"}};
        String[] sent = {"{\"startVolum\":30,\"endVolum\":90}", "{}", "{\"startVolum\":120,\"startWeight\":10,\"endWeight\":15}",
                "{\"startVolum\":120,\"startWeight\":10,\"goodsTypes\":[3,5]}", "{\"startVolum\":120,\"startWeight\":10}"};
        for (int i = 0; i < ticks.length; i++) {
            tapBoard(R.id.textTop4);
            for (String t : ticks[i]) {
                tap(t);
            }
            tap("确定");
            settle();
            JSONObject filter = sentFilter();
            // The paging fields change from load to load and are not part of the filter, so they
            // are removed before the comparison.
            filter.remove("page");
            filter.remove("rows");
            assertEquals(sent[i], filter.toString());
        }
    }

    @Test
    public void boardPagesByLoadMoreUntilTheLastPage() throws Exception {
        openBoard("13800000001", "abc123");
        Field f = MainFragment.class.getDeclaredField("request");
        f.setAccessible(true);
        BaseListClient request = (BaseListClient) f.get(board);
        // A page of 3 rows splits the 8 orders into pages of 3, 3 and 2, which is why the counts
        // run 3, 6, 8.
        request.pagRow = 3;
        BGARefreshLayout refresh = (BGARefreshLayout) board.getView().findViewById(R.id.refreshLayout);
        refresh.beginRefreshing();
        AppRun.waitFor(() -> rows() == 3);
        for (int expect : new int[]{6, 8}) {
            assertTrue(request.hasNext());
            refresh.beginLoadingMore();
            settle();
            AppRun.idle(300);
            assertEquals(expect, rows());
        }
        // After the short last page hasNext turns false. Another load-more then does not start,
        // and the rows stay at 8.
        assertFalse(request.hasNext());
        refresh.beginLoadingMore();
        assertFalse(refresh.isLoadingMore());
        assertEquals(8, rows());
        // A refresh goes back to the first page and replaces the rows with 3.
        refresh.beginRefreshing();
        AppRun.waitFor(() -> rows() == 3);
    }

    @Test
    public void cityModeConvertsAddresses() {
        // A semicolon-separated list of province, city and district codes becomes one CityMode per
        // level, with area_level counting from 1.
        CityMode[] modes = CityMode.addressToMode("330000;330100;330106");
        assertEquals(3, modes.length);
        assertEquals("西湖", modes[2].area_name_short);
        assertEquals(3, modes[2].area_level);
        // addressToString gives the joined full names first and the codes second.
        assertEquals(Arrays.asList("浙江省杭州市西湖区", "330000;330100;330106"), Arrays.asList(CityMode.addressToString(modes)));
        // The district code 999999 yields no district, so only the province and city names are
        // joined.
        assertEquals("广东省深圳市", CityMode.addressToString(CityMode.addressToMode("440000;440300;999999"))[0]);
        // An empty address gives an empty array rather than null.
        assertEquals(0, CityMode.addressToMode("").length);
    }

    @Test
    public void timeFormats() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds and other fields, so t is exact to the second.
        c.clear();
        c.set(2017, Calendar.MAY, 1, 8, 30, 5);
        long t = c.getTimeInMillis();
        // The same Calendar is set again to provide the end time of the bucket.
        c.set(2017, Calendar.MAY, 2, 18, 0, 0);
        assertEquals("2017-05-01 08:30", TimeUtile.getTimeToAll(t));
        assertEquals("2017-05-01 08:30:05", TimeUtile.getTimeToAll2(t));
        assertEquals("05-01 08:30", TimeUtile.getTimeToShort(t));
        assertEquals("2017-05-01 08:30 至 05-02 18:00", TimeUtile.getTimeBucket(t, c.getTimeInMillis()));
        // getTimeString parses only to the minute and returns milliseconds as a decimal string, so
        // the 5 seconds drop out: t - 5000.
        assertEquals(String.valueOf(t - 5000), TimeUtile.getTimeString("2017-05-01 08:30"));
        // Text that does not parse gives an empty string.
        assertEquals("", TimeUtile.getTimeString("明天"));
    }
}
