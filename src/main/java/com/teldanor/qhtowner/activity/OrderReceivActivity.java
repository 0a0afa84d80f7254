/*
 * Lets the user enter and submit a bid price and remark for an order. open starts the screen with
 * the order id and, optionally, the class name of a screen to return to and a minimum price in
 * fen. onCreate binds the views and shows the minimum if one was given. It wires a watcher that
 * converts the typed yuan price to fen and enables the submit button only for a positive amount,
 * then fetches any existing bid to prefill the form. onClick posts the bid if the user is logged
 * in, and the shared priced field carries the watcher's result to that request.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.network.BidBidInfoRequest;
import com.teldanor.qhtowner.network.BidDriverBidRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;

/**
 * 抢单类
 *
 */
public class OrderReceivActivity extends BaseActivity {
    @BindView(R.id.imgBackBtn)
    ImageView imgBackBtn;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.tv_order_minPrice)
    TextView tv_order_minPrice;
    @BindView(R.id.ll_order_minPrice)
    LinearLayout ll_order_minPrice;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.editPrice)
    EditText editPrice;
    @BindView(R.id.editRemark)
    EditText editRemark;

    /**
     * Without minPrice the extra is absent, so onCreate reads the default of -1 and keeps the
     * minimum-price row hidden.
     */
    public static void open(Context context, String order_id) {
        Intent intent = new Intent(context, OrderReceivActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * to is passed to setClassName in onClick, so it must be a fully qualified activity class name
     * in this app.
     */
    public static void open(Context context, String order_id, String to) {
        Intent intent = new Intent(context, OrderReceivActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("to", to);
        context.startActivity(intent);
    }

    /**
     * minPrice is in fen; for example, 1500 is shown as 15.0.
     */
    public static void open(Context context, String order_id, String to, Long minPrice) {
        Intent intent = new Intent(context, OrderReceivActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("to", to);
        intent.putExtra("minPrice", minPrice);
        context.startActivity(intent);
    }


    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    /**
     * price holds the raw typed text, priced holds the same amount in fen as sent with the bid,
     * and minPrice holds the extra read in onCreate.
     */
    private String orderId;
    private String to;
    private String price;
    private long priced;
    private Long minPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_receiv);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        to = intent.getStringExtra("to");
        // getLongExtra returns a primitive, so minPrice is never null here and -1 marks an absent
        // extra; 1500 / 100f gives 15.0 on screen.
        minPrice = intent.getLongExtra("minPrice", -1);
        if (minPrice != null && minPrice != -1) {
            ll_order_minPrice.setVisibility(View.VISIBLE);
            tv_order_minPrice.setText((minPrice / 100f) + "");
        }
        // The button starts disabled and is enabled only by the watcher below once a positive
        // amount is typed.
        btnLogin.setEnabled(false);
        btnLogin.setTextColor(getResources().getColor(R.color.title_text));
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole field is read after every edit, including the edit made by setText in
                // getData.
                price = editPrice.getText().toString();
                Sysout.out(price);
                if (!TextUtils.isEmpty(price)) {
                    try {
                        // price is entered in yuan, sent in fen
                        priced = Math.round(Double.parseDouble(price) * 100);
                    }catch (Exception e){
                        priced=0;
                    }
                    Sysout.out(priced + "");
                    // Amounts that round to 0 keep the button disabled, so "0.001" cannot be
                    // submitted.
                    btnLogin.setEnabled(priced > 0);
                } else {
                    btnLogin.setEnabled(false);
                }
            }
        });

        // This runs after the watcher is attached so that a prefilled price also sets priced and
        // enables the button.
        getData();

    }

    private void getData() {
        // Loads the bid already stored for this order; a failure only closes the loading dialog
        // and leaves the form as typed.
        BidBidInfoRequest req = new BidBidInfoRequest(this, orderId);
        this.openLoadDialog(req);
        req.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();

            }

            @Override
            public void onCanceled(String msg) {

            }

            @Override
            public void onResponse(BaseRet ret) {
                dismissDialog();
                if (ret.isOk()) {
                    if (!TextUtils.isEmpty(ret.bizRes)) {
                        OrderReceivMode mode = new Gson().fromJson(ret.bizRes, OrderReceivMode.class);
                        if (mode != null) {
                            if (!TextUtils.isEmpty(mode.bidRemark)) {
                                editRemark.setText(mode.bidRemark);
                            }
                            if (mode.bidPrice > 0) {
                                // Converts fen back to yuan for display, e.g. 1250 becomes "12.5",
                                // which the watcher turns back into 1250.
                                editPrice.setText((1f * mode.bidPrice / 100) + "");
                            }

                        }
                    }
                } else {
                    // An error reply is handled the same way as a network failure.
                    onFailure(ret.ret_msg, null);
                }

            }
        });
    }


    @OnClick(R.id.btnLogin)
    public void onClick() {
        AppQHT appQHT = AppQHT.getAppQHT();
        if (appQHT.isLogin()) {
            // Sends the priced value last computed by the watcher, in fen, together with the
            // remark text as typed.
            BidDriverBidRequest req = new BidDriverBidRequest(this, orderId, priced, editRemark.getText().toString());
            this.openLoadDialog(req);
            req.postRequest(new BaseClient.RequestBack() {
                @Override
                public void onFailure(String errMsg, IOException e) {
                    dismissDialog();
                    ShowToast.alertShortOfWhite(OrderReceivActivity.this, errMsg);
                }

                @Override
                public void onCanceled(String msg) {

                }

                @Override
                public void onResponse(BaseRet ret) {
                    dismissDialog();
                    if (ret.isOk()) {
                        // This screen is closed first; then, if a return screen was given, it is
                        // started with isRefresh true, and CLEAR_TOP with SINGLE_TOP reuse an
                        // existing instance of it instead of stacking a new one.
                        onBackPressed();
                        if(!TextUtils.isEmpty(to)){
                            Intent intent = new Intent();
                            intent.setClassName(OrderReceivActivity.this,to);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("isRefresh", true);
                            startActivity(intent);
                        }
                        ShowToast.alertShortOfWhite(OrderReceivActivity.this,getResources().getString(R.string.tijiaochenggong));
                    } else {
                        // The error message is always shown as a toast, and two specific messages
                        // also open CertificatActivity.
                        onFailure(ret.ret_msg, null);
                        if(ret.ret_msg.equals("请先进行实名认证") || ret.ret_msg.equals("请先认证车辆信息")){
                            startActivity(new Intent(OrderReceivActivity.this,CertificatActivity.class));
                        }
                    }
                }
            });
        } else {
            // Users who are not logged in are sent to the login screen and no bid is posted.
            LoginActivity.open(this);
        }
    }

    /**
     * Gson maps the bid-info reply into this class; bidPrice is in fen and stays 0 when absent,
     * which skips prefilling the price.
     */
    public class OrderReceivMode {
        public String bidRemark;
        public long bidPrice;
    }
}
