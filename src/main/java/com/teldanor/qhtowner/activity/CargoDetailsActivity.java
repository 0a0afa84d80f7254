/*
 * Shows a single cargo listing that another screen passes in. open turns a CargoMode into JSON and
 * puts it in the intent, together with the caller's class name. onCreate parses that JSON back
 * into a CargoMode and closes the screen if there is none. Otherwise initData fills each view from
 * it. Both clickable views send a user who is not logged in to the login screen. A logged-in user
 * either opens the order-receiving screen with the listing's orderId or phones the owner.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.applibs.widget.RoundImageView;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.data.CityMode;
import com.teldanor.qhtowner.mode.CargoMode;
import com.teldanor.qhtowner.utils.GlideUtils;

/**
 * 货源详情
 */
public class CargoDetailsActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, which must run after
     * setContentView.
     */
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


    @BindView(R.id.btnLogin)
    Button btnLogin;

    /**
     * The parsed listing. It stays null when the intent had no usable JSON, and in that case
     * initData never runs.
     */
    private CargoMode mode;
    /**
     * The caller's class name from the intent. It is stored but not read in this class.
     */
    private String to;

    /**
     * When mode is null no json extra is written, so the opened screen closes itself as soon as it
     * is created.
     */
    public static void open(Context activity, CargoMode mode) {
        Intent intent = new Intent(activity, CargoDetailsActivity.class);
        // The caller's class name is recorded on every call, whether or not mode is null.
        intent.putExtra("to", activity.getClass().getName());
        if (mode != null) {
            String toJson = new Gson().toJson(mode);
            intent.putExtra("json", toJson);
        }
        activity.startActivity(intent);
    }

    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo_details);
        // Binding has to follow setContentView because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        Intent data = getIntent();
        String json = data.getStringExtra("json");
        to = data.getStringExtra("to");
        // A missing or empty json extra leaves mode null, which the next check handles.
        if (!TextUtils.isEmpty(json)) {
            mode = new Gson().fromJson(json, CargoMode.class);
        }
        if (mode == null) {
            // Leaving here keeps initData from dereferencing a null mode.
            onBackPressed();
            return;
        }

        initData();
    }

    private void initData() {
        Resources resources = getResources();
        // The unit suffix that is appended to the vehicle length below.
        String mi = resources.getString(R.string.mi);
        //头像
        GlideUtils.displayOfUrl(this, icon, mode.ownerHeaderUrl);
        //昵称
        textName.setText(mode.ownerNickName);
        // personalCertify picks one of two state icons, and also decides whether the company name
        // is shown and which phone number imgCall dials.
        imgState.setImageResource(mode.personalCertify ? R.mipmap.img_cargo_state : R.mipmap.img_cargo_state_);
        //公司名称
        if (mode.personalCertify) {
            textCompany.setVisibility(View.GONE);
        } else {
            textCompany.setText(mode.ownerCompanyName);
        }
        //三段地址   code
        CityMode[] cityModes = CityMode.addressToMode(mode.startAddrCode);//装货地址
        String[] strings = CityMode.addressToString(cityModes);
        textLoadArea.setText(strings[0]);
        textLoadAddr.setText(mode.startAddrDetail);
        cityModes = CityMode.addressToMode(mode.endAddrCode);//卸货地址
        strings = CityMode.addressToString(cityModes);
        textUnloadArea.setText(strings[0]);
        textUnloadAddr.setText(mode.endAddrDetail);
        //送货时间
        textTime.setText(TimeUtile.getTimeBucket(mode.goodsLoadTime, mode.expectArriveTime));
        //货物名称
        textCargoMsg.setText(mode.goodsName);
        //用车需求
        int sT = mode.shareType;
        // The length is divided by 100 as a float. For example, vehicleTypeDesc "X" with length
        // 960 gives "X/9.6" followed by mi, a slash and one text. That text is buxian for
        // shareType 0, pinche for 1 and zhengche for any other value.
        String car = mode.vehicleTypeDesc + "/" + (mode.vehicleLength / 100f) + mi + "/" + resources.getString(sT == 0 ? R.string.buxian : sT == 1 ? R.string.pinche : R.string.zhengche);
        textCarType.setText(car);
        //发票/回单
        String s = resources.getString(R.string.shi), f = resources.getString(R.string.fou);
        // Only the value 1 shows shi; any other value, 0 or otherwise, shows fou.
        textBill.setText(mode.needInvoice == 1 ? s : f);
        textReceipt.setText(mode.needReceipt == 1 ? s : f);
        //货运金额 期望的交易价格
        textMoney.setText(OtherUtils.df.format(mode.expectPrice / 100.0) + resources.getString(R.string.yuan));
        //备注
        if (!TextUtils.isEmpty(mode.ownerRemark))
            textRemark.setText(mode.ownerRemark);
    }

    /**
     * Without a login, a tap on either view only opens the login screen and does nothing else.
     */
    @OnClick({R.id.imgCall, R.id.btnLogin})
    public void onClick(View v) {
        AppQHT qht = AppQHT.getAppQHT();
        if (!qht.isLogin()) {
            LoginActivity.open(this);
        } else {
            switch (v.getId()) {
                case R.id.btnLogin://接单
                    OrderReceivActivity.open(this, mode.orderId);
                    break;
                case R.id.imgCall:
                    // The number dialed matches the name shown: the owner's phone for personal
                    // certification, otherwise the company phone. If that number is empty the tap
                    // does nothing.
                    if (mode.personalCertify) {
                        if (!TextUtils.isEmpty(mode.ownerPhone))
                            OtherUtils.CallTel(this, mode.ownerPhone);
                    } else {
                        if (!TextUtils.isEmpty(mode.owernCompanyPhone))
                            OtherUtils.CallTel(this, mode.owernCompanyPhone);
                    }
                    break;
            }
        }
    }
}
