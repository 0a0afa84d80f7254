/*
 * Shows one order's details for bidding. The caller passes the order as Gson JSON in the intent,
 * together with its own class name, and onCreate parses it back and fills the views in initView.
 * The first contact and first goods entry supply the addresses, contact phone and cargo fields.
 * Tapping the call icon dials the end contact. Tapping the bid row opens OrderReceivActivity
 * unless the bidStatus saved by MyOfferActivity is 3, in which case a toast is shown instead.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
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
import com.teldanor.qhtowner.widget.ShowToast;

import java.util.List;

public class OfferDetailActivity extends BaseActivity {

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
    @BindView(R.id.textCreatTime)
    TextView textCreatTime;
    @BindView(R.id.textMsg1)
    TextView textMsg1;
    @BindView(R.id.textBillMoney)
    TextView textBillMoney;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.textLoadArea)
    TextView textLoadArea;
    @BindView(R.id.textLoadAddr)
    TextView textLoadAddr;
    @BindView(R.id.textUnloadArea)
    TextView textUnloadArea;
    @BindView(R.id.textUnloadAddr)
    TextView textUnloadAddr;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textCargoMsg)
    TextView textCargoMsg;
    @BindView(R.id.textCarType)
    TextView textCarType;
    @BindView(R.id.textBill)
    TextView textBill;
    @BindView(R.id.textReceipt)
    TextView textReceipt;
    @BindView(R.id.textMoney)
    TextView textMoney;
    @BindView(R.id.textRemark)
    TextView textRemark;
    @BindView(R.id.line1)
    LineView line1;

    private OrderNewMode mode;

    /**
     * A null mode adds no json extra, so the opened screen backs out at once in onCreate.
     */
    public static void open(Context context, OrderNewMode mode) {
        Intent intent = new Intent(context, OfferDetailActivity.class);
        // The caller's class name travels as to and is later passed on to OrderReceivActivity.
        intent.putExtra("to", context.getClass().getName());
        if (mode != null) {
            Gson gson = new Gson();
            String json = gson.toJson(mode);
            intent.putExtra("json", json);
        }
        context.startActivity(intent);
    }

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    private String to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        to = intent.getStringExtra("to");
        String json = intent.getStringExtra("json");
        if (!com.teldanor.applibs.utils.TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            mode = gson.fromJson(json, OrderNewMode.class);
        }
        // Missing or empty JSON, or JSON that parses to null, closes the screen before initView,
        // which dereferences mode throughout.
        if (mode == null) {
            onBackPressed();
            return;
        }
        initView();
    }

    public void initView() {
        textName.setText(mode.getUserNickName());
        GlideUtils.displayOfUrl(this, icon, mode.getUserHeaderUrl());
        // A null company name hides the company line and shows the other state image; any non-null
        // name, even an empty one, is shown.
        if (mode.getCompanyName() == null) {
            textCompany.setVisibility(View.GONE);
            imgState.setImageResource(R.mipmap.img_cargo_state);
        } else {
            textCompany.setText(mode.getCompanyName());
            imgState.setImageResource(R.mipmap.img_cargo_state_);
        }
        textCreatTime.setText(TimeUtile.getTimeToAll(mode.getCreateTime()));
        // Only the first element of addressToString's result is shown as the area, and the detail
        // line comes from the same first contact.
        String[] textsArr = CityMode.addressToString(CityMode.addressToMode(mode.getContacts().get(0).getStartAddrCode()));
        textLoadArea.setText(textsArr[0]);
        textLoadAddr.setText(mode.getContacts().get(0).getStartAddrDetail());
        textsArr = CityMode.addressToString(CityMode.addressToMode(mode.getContacts().get(0).getEndAddrCode()));
        textUnloadArea.setText(textsArr[0]);
        textUnloadAddr.setText(mode.getContacts().get(0).getEndAddrDetail());
        textTime.setText(TimeUtile.getTimeBucket(mode.getGoodsLoadTime(), mode.getExpectArriveTime()));
        textCargoMsg.setText(mode.getGoodsDetails().get(0).getGoodsName());
        Resources res = getResources();
        int shareType = mode.getShareType();
        // Vehicle length is divided by 100 for display, for example 420 shows as 4.2 followed by
        // the unit. A share type of 0, 1 or anything else selects one of the three labels. The type
        // is named from the cached options, as OrderDetailActivity does.
        String type = "";
        List<CommonOptionsMode> options = new SQLiteUtil(this).query();
        // The null check sits in the loop condition, so a null option list leaves type empty. Each
        // match overwrites type, so the last option whose id equals the vehicle type wins; with no
        // match the text begins with a slash.
        for (int i = 0; options != null && i < options.size(); i++) {
            if (mode.getGoodsDetails().get(0).getVehicleType() == options.get(i).getId())
                type = options.get(i).getOptionShowValue();
        }
        textCarType.setText(type + "/" + (float)mode.getGoodsDetails().get(0).getVehicleLength()/100f  + res.getString(R.string.mi) + "/" +
                (shareType==0?res.getString(R.string.buxian):(shareType==1?res.getString(R.string.pinche):res.getString(R.string.zhengche))));

        String yes = res.getString(R.string.shi);
        String no = res.getString(R.string.fou);
        // Only 1 counts as yes; 0 or any other value shows no.
        textBill.setText(mode.getNeedInvoice() == 1 ? yes : no);
        textReceipt.setText(mode.getNeedReceipt() == 1 ? yes : no);
        // The expected price is in fen, for example 150050 becomes 1500.5 followed by the unit.
        textMoney.setText(OtherUtils.df.format(mode.getExpectPrice() / 100.0) + res.getString(R.string.yuan));
        // An empty or missing remark leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mode.getOwnerRemark())) {
            textRemark.setText(mode.getOwnerRemark());
        }
    }

    @OnClick({R.id.imgCall, R.id.layout1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCall:
                // The call icon dials the end contact of the first contact entry and does nothing
                // when that number is empty.
                if (!com.teldanor.applibs.utils.TextUtils.isEmpty(mode.getContacts().get(0).getEndContactPhone())) {
                    OtherUtils.CallTel(this, mode.getContacts().get(0).getEndContactPhone());
                }
                break;
            case R.id.layout1:
                // Reads the status MyOfferActivity saved when a tab was checked. It is -1 when
                // nothing was saved, which, like 0 or 1, allows a new bid; only 3, the third tab,
                // blocks it.
                int bidStatus = AppQHT.preferences.getInt("bidStatus", -1);
                if (bidStatus==3){
                    ShowToast.alertShortOfWhite(this,"不能再进行报价");
                }else OrderReceivActivity.open(this, mode.getOrderId(), to,mode.getMinPrice());
                break;
        }
    }
}
