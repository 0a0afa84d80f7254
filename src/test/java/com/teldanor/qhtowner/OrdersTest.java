/*
 * Drives the "my orders" page (AllOrderFragment) in MainActivity's second bottom tab, and the
 * order screens it opens. The tests open the page, log in as driver 1001 and switch the status
 * tabs. They read each list as OrderNewMode ids and go on to the detail, cancel, sign and receipt
 * screens. Orders and receipt codes come from TestAppQHT.backend. openPage fills the shared fields
 * page and list, and every row helper needs them, so openPage (or openOrders) runs first. Two
 * tests drive OrderAdapter and UploadMultiFile directly, without the page.
 */
package com.teldanor.qhtowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teldanor.qhtowner.activity.LoginActivity;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.OrderDetailActivity;
import com.teldanor.qhtowner.activity.SignForCodeActivity;
import com.teldanor.qhtowner.adapter.OrderAdapter;
import com.teldanor.qhtowner.fragment.AllOrderFragment;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.utils.UploadMultiFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * J9-J13: my orders, order detail, cancelling, completing a delivery, the signed receipt; and the
 * rules under them (row buttons by status, upload replies).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openPage and read by the helpers; a test that opens the page again replaces them.
     */
    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;
    private View page;
    private ListView list;

    /** Opens the "my orders" page of the main screen logged out, then logs in as driver 1001. */
    private void openOrders() {
        openPage();
        login();
        AppRun.waitFor(() -> list.getCount() == 4);
    }

    /** Logs in on the login screen, which covers the main screen meanwhile. */
    private void login() {
        // The pause and resume put the main screen through the same lifecycle as when the login
        // screen covers it and then closes.
        mainCtl.pause();
        AppRun.login("13800000001", "abc123");
        mainCtl.resume();
    }

    private void openPage() {
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(R.id.tab2));
        // The page is found by its fragment type rather than by index, so the order of the
        // fragments does not matter.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllOrderFragment) page = f.getView();
        }
        list = (ListView) page.findViewById(R.id.listView);
    }

    /**
     * Taps a status tab and waits for rows, so it can be used only for a tab that has at least one
     * order.
     */
    private String tab(int id) {
        AppRun.click(page.findViewById(id));
        AppRun.waitFor(() -> list.getCount() > 0);
        return ids();
    }

    private String ids() {
        List<String> ids = new ArrayList<>();
        // The ids come back in list order, so the assertions check the order as well as the set.
        for (int i = 0; i < list.getCount(); i++) ids.add(((OrderNewMode) list.getItemAtPosition(i)).getOrderId());
        return ids.toString();
    }

    private View row(int i) {
        // Rows are laid out after the reply is handled, so the helper waits for the child at i
        // before returning it.
        AppRun.waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id), 0);
    }

    /**
     * An id of 0 means v is the TextView itself; the Activity overload uses this after its own
     * lookup.
     */
    private static String text(View v, int id) {
        return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
    }

    /** Waits until a signed order's screen returns to the main screen asking it to refresh. */
    private static void waitBackToMain(Activity sign) {
        AppRun.waitFor(() -> {
            // peekNextStartedActivity leaves the intent in the queue, so each poll sees the same
            // intent until one arrives.
            Intent i = shadowOf(sign).peekNextStartedActivity();
            return i != null && i.getBooleanExtra("isRefresh", false) && i.getComponent().getClassName().equals(MainActivity.class.getName());
        });
    }

    @Test
    public void myOrdersListsEachStatusTab() {
        openPage();
        // a tab tapped logged out asks for the login, then lists its orders
        AppRun.click(page.findViewById(R.id.tab3));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login();
        AppRun.waitFor(() -> list.getCount() > 0);
        assertEquals("[HY0009]", ids());
        // The first tab lists every order, and row 1 is HY0009 in transit, with its deal price,
        // its contact name and phone, and its full address.
        assertEquals("[HY0008, HY0009, HY0011, HY0010]", tab(R.id.tab1));
        View row = row(1);
        assertEquals("运输中", text(row, R.id.textState1));
        assertEquals("成交价：￥1900.5", text(row, R.id.textMoney));
        assertEquals("陈经理 13900000011", text(row, R.id.textAddrName));
        assertEquals("浙江省杭州市西湖区天目山路176号", text(row, R.id.textAddr));
        AppRun.shot(main, "orders-list");
        page.findViewById(R.id.tab2).performClick();
        // The list is scrolled before the tab's reply arrives, and the reply still replaces the
        // rows.
        list.scrollListBy(300); // a user scrolling while the tab loads, before its reply is handled
        AppRun.waitFor(() -> list.getCount() > 0);
        assertEquals("[HY0008]", ids());
        assertEquals("[HY0009]", tab(R.id.tab3));
        assertEquals("[HY0010]", tab(R.id.tab4));
        assertEquals("[HY0011]", tab(R.id.tab5));
        // a tab tapped while the one before still loads: the earlier tab's rows never show
        List<String> shown = new ArrayList<>();
        // Records the first order id, or "-" for an empty list, at each data change, so any rows
        // from the earlier tab would show up in shown.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown.add(list.getAdapter().isEmpty() ? "-" : ((OrderNewMode) list.getAdapter().getItem(0)).getOrderId());
            }
        });
        page.findViewById(R.id.tab2).performClick();
        page.findViewById(R.id.tab3).performClick();
        AppRun.waitFor(() -> shown.contains("HY0009"));
        // Each tap clears the list once. Only the third tab's rows show afterwards, and the second
        // tab's HY0008 never appears.
        assertEquals("[-, -, HY0009]", shown.toString());
    }

    @Test
    public void orderDetailShowsTheOrder() {
        openOrders();
        AppRun.click(row(1));
        Activity d = AppRun.next(main);
        assertEquals("HY0009", text(d, R.id.textOrderId));
        assertEquals("运输中", text(d, R.id.textState1));
        assertEquals("陈经理", text(d, R.id.textLoadName));
        assertEquals("江苏省南京市鼓楼区 北京西路12号", text(d, R.id.textUnloadAdd));
        // An order in transit hides the detail's btn1.
        assertEquals(View.GONE, d.findViewById(R.id.btn1).getVisibility());
        AppRun.shot(d, "orders-detail");
        AppRun.click(row(0));
        d = AppRun.next(main);
        assertEquals("HY0008", text(d, R.id.textOrderId));
        // HY0008 wants a receipt but no invoice: the receipt suffix follows needReceipt.
        assertEquals(d.getString(R.string.orderdetail_other_msg_, d.getString(R.string.has_billing) + "/", 500f),
                text(d, R.id.textOtherMsg));
        // the same order without its bids field opens too, and so does cancelling it
        JsonObject noBids = new Gson().toJsonTree(list.getItemAtPosition(0)).getAsJsonObject();
        noBids.remove("bids");
        OrderDetailActivity.open(main, new Gson().fromJson(noBids, OrderNewMode.class));
        d = AppRun.next(main);
        assertEquals("HY0008", text(d, R.id.textOrderId));
        AppRun.click(d, R.id.btn1);
        // btn1 starts the cancel screen, which stays open.
        assertFalse(AppRun.next(d).isFinishing());
        tab(R.id.tab5);
        AppRun.click(row(0));
        d = AppRun.next(main);
        assertEquals("HY0011", text(d, R.id.textOrderId));
        // A cancelled order names the party that cancelled it; here it is the shipper.
        assertEquals("货主", text(d, R.id.textCancelMsg));
    }

    @Test
    public void cancelAnOrderWithAReasonThenReadWhy() {
        openOrders();
        AppRun.click(row(0).findViewById(R.id.btn1));
        Activity cancel = AppRun.next(main);
        View send = cancel.findViewById(R.id.btnLogin);
        // Send is enabled only while the reason is non-empty, and clearing the text disables it
        // again.
        assertFalse(send.isEnabled());
        AppRun.type(cancel, R.id.editText, "车坏了");
        assertTrue(send.isEnabled());
        AppRun.type(cancel, R.id.editText, "");
        assertFalse(send.isEnabled());
        AppRun.type(cancel, R.id.editText, "车坏了");
        AppRun.click(send);
        AppRun.waitFor(cancel::isFinishing);
        assertEquals("订单已取消", AppRun.toast());
        // After the cancel the list reloads, still with 4 orders, and row 0 now shows the
        // cancelled state.
        AppRun.waitFor(() -> list.getCount() == 4 && "已取消".equals(text(row(0), R.id.textState1)));
        AppRun.click(row(0).findViewById(R.id.btn2));
        Activity why = AppRun.next(main);
        AppRun.waitFor(() -> !text(why, R.id.textName).isEmpty());
        assertEquals("司机取消", text(why, R.id.textType));
        assertEquals("张师傅 13800000001", text(why, R.id.textName));
        assertEquals("车坏了", text(why, R.id.editText));
        // The reason screen is read-only: it shows the driver's cancel type, name, phone and
        // reason, and hides the send button.
        assertEquals(View.GONE, why.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void completeADeliveryWithTheReceiptCodeAndAPhoto() {
        // Accepting the bid returns its receipt code and moves HY0008 into the in-transit tab next
        // to HY0009.
        String code = TestAppQHT.backend.acceptBid("HY0008", 1001);
        openOrders();
        assertEquals("[HY0008, HY0009]", tab(R.id.tab3));
        AppRun.click(row(0).findViewById(R.id.btn2));
        Activity sign = AppRun.next(main);
        View done = sign.findViewById(R.id.btnLogin);
        AppRun.type(sign, R.id.editCode, code + "9");
        // A typed code alone does not enable the button; it is enabled only after the receipt
        // photo has uploaded.
        assertFalse(done.isEnabled());

        AppRun.click(sign, R.id.imgIdCard1);
        AppRun.pickPhoto(0xff3366cc);
        AppRun.waitFor(done::isEnabled);
        AppRun.click(done);
        // The wrong code (the real code with a 9 appended) is refused by the server with a toast,
        // and the screen stays open.
        AppRun.waitFor(() -> "签收码错误".equals(AppRun.toast()));

        AppRun.type(sign, R.id.editCode, code);
        AppRun.click(done);
        waitBackToMain(sign);
        // After signing, HY0008 is listed in the completed tab together with HY0010.
        assertEquals("[HY0008, HY0010]", tab(R.id.tab4));
    }

    @Test
    public void signedReceiptShowsThePhotoFromTheImageServer() {
        openOrders();
        tab(R.id.tab4);
        AppRun.click(row(0).findViewById(R.id.btn2));
        Activity bill = AppRun.next(main);
        // The receipt loads asynchronously, so the test waits until the code is filled in.
        AppRun.waitFor(() -> !text(bill, R.id.textCode).isEmpty());
        assertEquals("HY0010", text(bill, R.id.textOrderId));
        assertEquals("361842", text(bill, R.id.textCode));
        assertEquals("蒋女士 13700000010", text(bill, R.id.textOwner));
        ImageView img = (ImageView) bill.findViewById(R.id.imgIdCard1);
        // The seeded receipt the stand-in serves is plain #E0E0E0 (the placeholder is #FFE0B2).
        AppRun.waitFor(() -> {
            // A drawable that is not a bitmap counts as pixel 0, which fails the check. The
            // placeholder scores |0xff-0xe0| + |0xb2-0xe0| = 31 + 46 = 77 on red and blue, far
            // over 16.
            int p = img.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(5, 5) : 0;
            return Math.abs(Color.red(p) - 0xe0) + Math.abs(Color.blue(p) - 0xe0) < 16;
        });
        AppRun.shot(bill, "orders-receipt");
    }

    @Test
    public void rowButtonsFollowTheOrderStatusOnARecycledRow() {
        List<OrderNewMode> orders = new ArrayList<>();
        int[] status = {1, 4, -1, 0};
        for (int s : status) {
            // Minimal orders, one per status, each with a start contact and an end contact name
            // but no end phone.
            orders.add(new Gson().fromJson("{orderStatus:" + s + ",goodsDetails:[{}],contacts:[{startAddrCode:'330000',"
                    + "startContactName:'陈经理',startContactPhone:'139',endContactName:'卫先生'}],bids:[]}", OrderNewMode.class));
        }
        OrderAdapter adapter = new OrderAdapter(app, orders);
        final List<Integer> clicks = new ArrayList<>();
        // Each click is recorded as type * 10 + orderStatus, so btn2 on status -1 gives 2 * 10 - 1
        // = 19.
        adapter.setOnAdapterClickListener((type, order) -> clicks.add(type * 10 + order.getOrderStatus()));
        String[] shown = {"运输中 取消订单 签收", "已完成 - 查看回单", "已取消 - 取消原因", " 取消订单 查看回单"};
        View row = null;
        for (int i = 0; i < status.length; i++) {
            // The same row is passed back as the convertView each time, so a button left over from
            // the previous status would show through.
            row = adapter.getView(i, row, null);
            View btn1 = row.findViewById(R.id.btn1);
            assertEquals(shown[i], text(row, R.id.textState1) + " "
                    + (btn1.getVisibility() == View.VISIBLE ? text(row, R.id.btn1) : "-") + " " + text(row, R.id.btn2));
            row.findViewById(R.id.btn2).performClick();
        }
        // The address line shows the start contact's name and phone.
        assertEquals("陈经理 139", text(row, R.id.textAddrName));
        row.performClick();
        // btn2 reports type 2 for each of the four statuses, and the row click on the last order
        // (status 0) reports type 3, giving 30.
        assertEquals("[21, 24, 19, 20, 30]", clicks.toString());
    }

    @Test
    public void uploadReplyGivesTheReceiptPathOrTheFailure() throws Exception {
        openOrders();
        tab(R.id.tab3);
        AppRun.click(row(0).findViewById(R.id.btn2));
        SignForCodeActivity sign = AppRun.next(main);
        View done = sign.findViewById(R.id.btnLogin);
        ImageView img = (ImageView) sign.findViewById(R.id.imgIdCard1);
        AppRun.type(sign, R.id.editCode, TestAppQHT.backend.receiptCode("HY0009"));
        File empty = new File(sign.getCacheDir(), "empty.jpg");
        assertTrue(empty.createNewFile());
        // An empty file is refused before upload with a toast and leaves the image with no bitmap.
        sign.upDateImg(empty);
        AppRun.waitFor(() -> "上传的文件为空".equals(AppRun.toast()));
        assertNull(((BitmapDrawable) img.getDrawable()).getBitmap());
        // A file that does not exist ends in the network-error toast, and the done button stays
        // disabled.
        sign.upDateImg(new File(sign.getCacheDir(), "gone.jpg"));
        AppRun.waitFor(() -> sign.getString(R.string.remind_net_err).equals(AppRun.toast()));
        assertFalse(done.isEnabled());

        File photo = new File(sign.getCacheDir(), "receipt.png");
        byte[] bytes = AppRun.png(0xff2e7d32);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        final String[] got = new String[1];
        UploadMultiFile cancelled = new UploadMultiFile(sign, photo);
        // The latch holds the app's request threads, so stop() runs before the request is sent.
        // The callback is then onCanceled with the remind_net_close text.
        CountDownLatch busy = AppRun.busy();
        cancelled.postRequest(new Back(got));
        cancelled.stop();
        busy.countDown();
        AppRun.waitFor(() -> got[0] != null);
        assertEquals("canceled " + sign.getString(R.string.remind_net_close), got[0]);

        // A real PNG uploads, enables done, and signing returns to the main screen asking it to
        // refresh.
        sign.upDateImg(photo);
        AppRun.waitFor(done::isEnabled);
        AppRun.click(done);
        waitBackToMain(sign);
    }

    /**
     * Writes which callback ran, with a prefix, into got[0], so the test can wait until the slot
     * is non-null and then check it.
     */
    private static class Back implements BaseClient.RequestBack {
        private final String[] got;

        Back(String[] got) {
            this.got = got;
        }

        @Override
        public void onResponse(BaseRet ret) {
            got[0] = "response " + ret.ret_msg;
        }

        @Override
        public void onFailure(String errMsg, IOException e) {
            got[0] = "failure " + errMsg;
        }

        @Override
        public void onCanceled(String text) {
            got[0] = "canceled " + text;
        }
    }
}
