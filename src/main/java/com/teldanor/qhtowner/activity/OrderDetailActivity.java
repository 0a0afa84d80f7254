/*
 * Shows one order's details. open serializes an OrderNewMode to JSON and starts the screen;
 * onCreate parses it back, binds the layout's views and fills them in setViewData. setViewData
 * writes text for contacts, addresses, vehicle, prices and times, then hides rows based on the
 * order status, the remark and the cancel type. onClick, reached through the bound listeners, uses
 * the same mode to dial the end contact or to open the cancel, receipt-code and signed-bill
 * screens. mode is set once in onCreate and must be non-null before setViewData or onClick run.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.applibs.widget.LineView;
import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.data.SQLiteUtil;
import com.teldanor.qhtowner.mode.CommonOptionsMode;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.utils.GlideUtils;

import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.icon)
    RoundImageView icon;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.imgState)
    ImageView imgState;
    @BindView(R.id.textCompany)
    TextView textCompany;
    @BindView(R.id.imgCall)
    ImageView imgCall;

    @BindView(R.id.textOrderId)
    TextView textOrderId;
    @BindView(R.id.textState1)
    TextView textState1;

    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.line2)
    LineView line2;
    @BindView(R.id.textCreatTime)
    TextView textCreatTime;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.line3)
    LineView line3;
    @BindView(R.id.textOrderTime)
    TextView textOrderTime;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.line4)
    LineView line4;
    @BindView(R.id.textCancelTime)
    TextView textCancelTime;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.line5)
    LineView line5;
    @BindView(R.id.textBillTime)
    TextView textBillTime;
    @BindView(R.id.layout5)
    LinearLayout layout5;
    @BindView(R.id.textBillMoney)
    TextView textBillMoney;
    @BindView(R.id.textSignCode)
    TextView textSignCode;
    @BindView(R.id.layout10)
    LinearLayout layout10;
    @BindView(R.id.line11)
    LineView line11;
    @BindView(R.id.textSignBill)
    TextView textSignBill;
    @BindView(R.id.layout11)
    LinearLayout layout11;
    @BindView(R.id.line12)
    LineView line12;
    @BindView(R.id.textCancelMsg)
    TextView textCancelMsg;
    @BindView(R.id.layout12)
    LinearLayout layout12;
    @BindView(R.id.textLoadTime)
    TextView textLoadTime;
    @BindView(R.id.layout13)
    LinearLayout layout13;
    @BindView(R.id.line14)
    LineView line14;
    @BindView(R.id.textCargoMsg)
    TextView textCargoMsg;
    @BindView(R.id.layout14)
    LinearLayout layout14;
    @BindView(R.id.line15)
    LineView line15;
    @BindView(R.id.textLoadName)
    TextView textLoadName;
    @BindView(R.id.textLoadTel)
    TextView textLoadTel;
    @BindView(R.id.textLoadAdd)
    TextView textLoadAdd;
    @BindView(R.id.layout15)
    LinearLayout layout15;
    @BindView(R.id.line16)
    LineView line16;
    @BindView(R.id.textUnloadName)
    TextView textUnloadName;
    @BindView(R.id.textUnloadTel)
    TextView textUnloadTel;
    @BindView(R.id.textUnloadAdd)
    TextView textUnloadAdd;
    @BindView(R.id.layout16)
    LinearLayout layout16;
    @BindView(R.id.line17)
    LineView line17;
    @BindView(R.id.textWantCar)
    TextView textWantCar;
    @BindView(R.id.layout17)
    LinearLayout layout17;
    @BindView(R.id.line18)
    LineView line18;
    @BindView(R.id.textOtherMsg)
    TextView textOtherMsg;
    @BindView(R.id.layout18)
    LinearLayout layout18;
    /**
     * line19 and line20 are typed View, not LineView; setViewData only changes their visibility.
     */
    @BindView(R.id.line19)
    View line19;
    @BindView(R.id.textRemark)
    TextView textRemark;
    @BindView(R.id.line20)
    View line20;

    /**
     * Parsed from the "json" extra in onCreate; it stays null when that extra is empty, and then
     * onCreate closes the screen.
     */
    private OrderNewMode mode;
    /**
     * Class name of the context that called open; it is passed on to SignForCodeActivity.
     */
    private String to;

    /**
     * Passes the order as a Gson JSON string, so OrderNewMode only has to round-trip through Gson;
     * the caller's class name goes into the "to" extra.
     */
    public static void open(Context app, OrderNewMode mode) {
        Intent intent = new Intent(app, OrderDetailActivity.class);
        intent.putExtra("to", app.getClass().getName());
        intent.putExtra("json", new Gson().toJson(mode));
        app.startActivity(intent);
    }

    @Override
    protected int finishBtn() {
        // Gives BaseActivity the id of this screen's back button.
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the ids up in this layout;
        // bind must come before setViewData, which uses every bound field.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        to = intent.getStringExtra("to");
        String json = intent.getStringExtra("json");
        // An empty or missing json extra skips parsing and leaves mode null.
        if (!com.teldanor.applibs.utils.TextUtils.isEmpty(json)) {
            mode = new Gson().fromJson(json, OrderNewMode.class);
        }
        // Returning right after onBackPressed keeps setViewData and getData from running on a
        // screen that is closing.
        if (mode == null) {
            onBackPressed();
            return;
        }
        setViewData();
        getData();
    }

    /**
     * This field initializer runs when the activity is constructed, before onCreate; setViewData
     * queries it for the stored vehicle-type options.
     */
    SQLiteUtil sqLiteUtil = new SQLiteUtil(this);

    private void getData() {

    }

    /**
     * The listed ids are the six views that get listeners in the binder, so a new clickable id has
     * to be added both here and as a case below.
     */
    @OnClick({R.id.imgCall, R.id.layout10, R.id.layout11, R.id.layout12, R.id.btn1, R.id.btn2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCall: {
                // Reads only the first contact, so getContacts must be non-empty; the call is
                // skipped when that contact's end phone is empty.
                if (!com.teldanor.applibs.utils.TextUtils.isEmpty(mode.getContacts().get(0).getEndContactPhone())) {
                    OtherUtils.CallTel(this, mode.getContacts().get(0).getEndContactPhone());
                }
                break;
            }
            // Three different views share one action, which opens the cancel screen for this
            // order.
            case R.id.btn1:
            case R.id.btn2:
            case R.id.layout12: {
                CancelOrderActivity.open(this, mode);
                break;
            }
            case R.id.layout10: {//签收码
                // Opens the receipt-code screen only when the status is above 0 and no receipt
                // code is set yet. For example, status 1 with an empty code opens it, while status
                // -1, or any status with a code already filled in, does nothing.
                if (mode.getOrderStatus() > 0) {
                    if (TextUtils.isEmpty(mode.getReceiptCode()))
                        SignForCodeActivity.open(this, mode, to);
                }
                break;
            }
            case R.id.layout11: {//签收单
                SignBillMessageActivity.open(this, mode);
                break;
            }
        }
    }

    private void setViewData() {
        textOrderId.setText(mode.getOrderId());//订单编号
        int status = mode.getOrderStatus();
        textName.setText(mode.getUserNickName());//联系人名称
        GlideUtils.displayOfUrl(OrderDetailActivity.this, icon, mode.getUserHeaderUrl());
        // Only null counts as having no company; an empty name still shows the text and uses the
        // second icon.
        if (mode.getCompanyName() == null) {
            textCompany.setVisibility(View.GONE);
            imgState.setImageResource(R.mipmap.img_cargo_state);
        } else {
            textCompany.setText(mode.getCompanyName());//公司名称
            imgState.setImageResource(R.mipmap.img_cargo_state_);
        }
        // The cast to float before dividing keeps the fraction: an orderPrice of 12345 shows as
        // "￥123.45", whereas integer division would give 123.
        textBillMoney.setText("￥" + (float) mode.getOrderPrice() / 100);//签收单金额
        textCreatTime.setText(TimeUtile.getTimeToAll(mode.getCreateTime()));//创建时间

        textLoadTime.setText(TimeUtile.getTimeBucket(mode.getGoodsLoadTime(), mode.getExpectArriveTime()));//装货时间
        // As with the contacts, only the first goods entry is shown, so getGoodsDetails must be
        // non-empty as well.
        textCargoMsg.setText(mode.getGoodsDetails().get(0).getGoodsName());//货物名称
        textLoadName.setText(mode.getContacts().get(0).getStartContactName());//装货点联系人
        textLoadTel.setText(mode.getContacts().get(0).getStartContactPhone());//装货点联系电话
        // The address code is turned into CityMode entries and then into strings; only the first
        // string is shown, joined to the free-text detail with a space.
        CityMode[] cCodeModes = CityMode.addressToMode(mode.getContacts().get(0).getStartAddrCode());
        String[] address = CityMode.addressToString(cCodeModes);
        textLoadAdd.setText(address[0] + " " + mode.getContacts().get(0).getStartAddrDetail());//装货点地址
        textUnloadName.setText(mode.getContacts().get(0).getEndContactName());//卸货点联联系人
        textUnloadTel.setText(mode.getContacts().get(0).getEndContactPhone());//卸货点联系人电话
        cCodeModes = CityMode.addressToMode(mode.getContacts().get(0).getEndAddrCode());//卸货点地址编码
        address = CityMode.addressToString(cCodeModes);
        textUnloadAdd.setText(address[0] + " " + mode.getContacts().get(0).getEndAddrDetail());//卸货点地址
        List<CommonOptionsMode> modes = sqLiteUtil.query();
        String temp = "";
        // A linear scan over the stored options. When several options share the vehicle type id
        // the last one wins, and when nothing matches or no options are stored the type label
        // stays empty.
        if (modes != null && modes.size() > 0) {
            for (int i = 0; i < modes.size(); i++) {
                if (mode.getGoodsDetails().get(0).getVehicleType() == modes.get(i).getId()) {
                    temp = modes.get(i).getOptionShowValue();
                }
            }
        }
        // The vehicle length is divided by 100.0F, so 950 is formatted as 9.5; the string resource
        // decides how the label, length and count are laid out.
        String vehicel = String.format(getResources().getString(R.string.orderdetail_car_msg),
                temp,
                mode.getGoodsDetails().get(0).getVehicleLength() / 100.0F,
                mode.getGoodsDetails().get(0).getVehicleNum());
        textWantCar.setText(vehicel);//用车信息
        String st = "";
        // The invoice suffix is added when needInvoice is not 1, the receipt suffix when
        // needReceipt is not 1.
        if (mode.getNeedInvoice() != 1)
            st += getResources().getString(R.string.has_billing) + '/';
        // With needInvoice 0 and needReceipt 0, st ends as the billing text, '/', the receipt
        // text, '/'; with both set to 1 it stays empty. A trailing '/' remains whenever anything
        // was added.
        st += (mode.getNeedReceipt() == 1 ? "" : (getResources().getString(R.string.shifouhuidan) + '/'));
        // vehicel is reused for the other-info text, and expectPrice goes through the same float
        // divide-by-100 step as orderPrice.
        vehicel = String.format(getResources().getString(R.string.orderdetail_other_msg_), st, (float) mode.getExpectPrice() / 100);
        textOtherMsg.setText(vehicel);
        textSignCode.setText(mode.getReceiptCode());
        // A null time leaves whatever text the layout already holds.
        if (mode.getSignTime() != null) {
            textBillTime.setText(TimeUtile.getTimeToAll(mode.getSignTime()));//签收单时间
        }
        if (mode.getOrderTime() != null) {
            textOrderTime.setText(TimeUtile.getTimeToAll(mode.getOrderTime()));//接单时间
        }
        // An empty remark hides the remark text and both separator views around it.
        if (com.teldanor.applibs.utils.TextUtils.isEmpty(mode.getOwnerRemark())) {
            line19.setVisibility(View.GONE);
            line20.setVisibility(View.GONE);
            textRemark.setVisibility(View.GONE);
        } else {
            textRemark.setText(mode.getOwnerRemark());
        }
        // Only statuses 1, 4 and -1 change visibility, so any other status keeps every row and
        // both buttons visible. This switch runs last so it can override values set above.
        switch (status) {
            case 1:
                textState1.setText(R.string.order_list_stats3);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                layout11.setVisibility(View.GONE);
                line11.setVisibility(View.GONE);
                layout12.setVisibility(View.GONE);
                line12.setVisibility(View.GONE);
                // Clears the receipt code written a few lines earlier, so status 1 shows none even
                // if one exists.
                textSignCode.setText("");
                break;
            case 4:
                textState1.setText(R.string.order_list_stats1);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                layout12.setVisibility(View.GONE);
                line12.setVisibility(View.GONE);
                break;
            // Cancelled orders keep layout12 visible so that textCancelMsg can still be read,
            // while its separator line12 is hidden.
            case -1://已取消
                textState1.setText(R.string.order_list_stats4);
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout5.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                layout10.setVisibility(View.GONE);
                layout11.setVisibility(View.GONE);
                line11.setVisibility(View.GONE);
                line12.setVisibility(View.GONE);
                // Cancel type 2 shows the logged-in user's nickname, or a fixed string when that
                // nickname is null; type 3 shows another fixed string; any other type leaves
                // textCancelMsg as the layout set it.
                switch (mode.getCancelType()) {
                    case 2: {
                        AppQHT appQHT = AppQHT.getAppQHT();
                        if (appQHT.getLoginMode().userNickName != null) {
                            textCancelMsg.setText(appQHT.getLoginMode().userNickName);
                        } else {
                            textCancelMsg.setText(R.string.nin);
                        }
                        break;
                    }
                    case 3: {
                        textCancelMsg.setText(R.string.guanliyuanquxiao);
                        break;
                    }
                }
                break;
        }
    }

}
