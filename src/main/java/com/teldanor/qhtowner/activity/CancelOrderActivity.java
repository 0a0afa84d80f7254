/*
 * Shows one order's cancellation screen in one of two modes, chosen by the order's status. For
 * status -1 it is read only and displays the cancel type, canceller and reason; for any other
 * status the user types a reason and submits it. open passes the caller's class name and the order
 * as JSON. onCreate restores the order, sets up the mode and calls getData, which fetches the
 * cancel details into the views. onClick posts the typed reason with CancleOrderRequest.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.applibs.widget.LineView;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.network.CancleOrderRequest;
import com.teldanor.qhtowner.network.GetCancleReasonRequest;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;

/**
 * 取消/拒绝订单
 */

public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textOrderId)
    TextView textOrderId;
    @BindView(R.id.textOrderTime)
    TextView textOrderTime;
    @BindView(R.id.textTime)
    TextView textTime;
    @BindView(R.id.textType)
    TextView textType;
    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.line1)
    LineView line1;
    @BindView(R.id.layout1)
    LinearLayout layout1;

    private String to;
    private OrderNewMode mode;
    private String editString;

    /**
     * The order travels as a Gson string under "json", which onCreate reads back; the caller's
     * class name goes under "to".
     */
    public static void open(Context context, OrderNewMode mode) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra("to", context.getClass().getName());
        intent.putExtra("json", new Gson().toJson(mode));
        context.startActivity(intent);
    }

    /**
     * Gives BaseActivity's finishBtn hook the back-button id; this class sets no listener on that
     * button itself.
     */
    @Override
    protected int finishBtn() {
        return R.id.imgBackBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_orde);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        to = intent.getStringExtra("to");
        String json = intent.getStringExtra("json");
        if (!TextUtils.isEmpty(json)) {
            mode = new Gson().fromJson(json, OrderNewMode.class);
        }

        if (mode != null) {
            // Status -1 hides the submit button and disables the box, because here the box only
            // shows the fetched reason.
            if (mode.getOrderStatus() == -1) {
                btnLogin.setVisibility(View.GONE);
                editText.setEnabled(false);
                textTitle.setText(R.string.cancelorde_title2);
            } else {
                // Any other status hides layout1 and line1 and starts the button disabled. The
                // time row shows the creation time until getData may replace it.
                layout1.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);

                btnLogin.setEnabled(false);
                btnLogin.setTextColor(getResources().getColor(R.color.title_text));

                textType.setText(R.string.cancelorde_type_v1);

                textTime.setText(TimeUtile.getTimeToAll(mode.getCreateTime()));

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // editString is what onClick submits, and it stays null until the first
                        // edit. For example, typing "a" enables the button, and deleting back to
                        // "" disables it again.
                        editString = editText.getText().toString();

                        btnLogin.setEnabled(editString.length() > 0);
                    }
                });
            }

            getData();

            textOrderId.setText(mode.getOrderId());
        } else {
            // An empty or missing "json" extra leaves mode null, so the screen is left at once.
            onBackPressed();
        }
    }

    @OnClick(R.id.btnLogin)
    public void onClick() {
        // The order id and editString are read at click time; status -1 hides this button, so a
        // click only comes with typed text.
        final CancleOrderRequest request = new CancleOrderRequest(this, mode.getOrderId(), editString);
        openLoadDialog(request);
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                dismissDialog();
                ShowToast.alertShortOfWhite(CancelOrderActivity.this, errMsg);
            }

            @Override
            public void onCanceled(String msg) {
            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                // Success sends a broadcast with a fixed action, leaves the screen and toasts the
                // server's ret_msg.
                if (baseRet.isOk()) {
                    sendBroadcast(new Intent("com.teldanor.shipper.AllOrderFragment.RefreshOrder"));
                    onBackPressed();
                    ShowToast.alertShortOfWhite(CancelOrderActivity.this, baseRet.ret_msg);
                } else {
                    // A non-ok reply reuses onFailure with a null exception, so it dismisses the
                    // dialog and toasts ret_msg.
                    onFailure(baseRet.ret_msg, null);
                }
            }
        });
    }

    /**
     * 取消发货理由数据返回
     */
    public class CancleReasonMode {
        public String orderId;//订单编号
        public long orderTime;//派单时间
        public long createTime;//订单创建时间
        public int cancleType;//取消类型
        public String cancleTypeDesc;//取消类型描述
        public long cancleTime;//取消时间
        public String cancleUserName;//取消人员名称
        public String cancleUserPhone;//手机号
        public String cancelReason;//取消原因
    }

    /**
     * 获取拒绝单原因
     */
    private void getData() {
        final GetCancleReasonRequest request = new GetCancleReasonRequest(this, mode.getOrderId());
        openLoadDialog(request);
        request.postRequest(new BaseClient.RequestBack() {
            @Override
            public void onFailure(String errMsg, IOException e) {
                // A failed fetch toasts the error and leaves the screen; a cancelled fetch leaves
                // without a toast.
                dismissDialog();
                ShowToast.alertShortOfWhite(CancelOrderActivity.this, errMsg);
                onBackPressed();
            }

            @Override
            public void onCanceled(String msg) {
                onBackPressed();
            }

            @Override
            public void onResponse(BaseRet baseRet) {
                dismissDialog();
                if (baseRet.isOk()) {
                    Sysout.v("-CancelOrderActivity-getData-onResponse-", baseRet.bizRes);
                    // This local mode shadows the order field, which is why the status check below
                    // uses CancelOrderActivity.this.mode.
                    CancleReasonMode mode = new Gson().fromJson(baseRet.bizRes, CancleReasonMode.class);
                    // A positive dispatch time wins over the creation time. For example, orderTime
                    // 0 shows the creation-time label with createTime, while orderTime above 0
                    // shows the order-time label with orderTime.
                    if (mode.orderTime > 0) {
                        textOrderTime.setText(R.string.cancelorde_ordertime);
                        textTime.setText(TimeUtile.getTimeToAll(mode.orderTime));
                    } else {
                        textOrderTime.setText(R.string.cancelorde_creattime);
                        textTime.setText(TimeUtile.getTimeToAll(mode.createTime));
                    }

                    // Only status -1 shows the fetched type, name with phone, and reason; other
                    // statuses keep their own type text and an editable box.
                    if (CancelOrderActivity.this.mode.getOrderStatus() == -1) {
                        textType.setText(mode.cancleTypeDesc);//取消单类型
                        textName.setText(mode.cancleUserName + " " + mode.cancleUserPhone);//取消单人员
                        // An empty or null reason is replaced by a single space before it is
                        // shown.
                        if (android.text.TextUtils.isEmpty(mode.cancelReason)) {
                            mode.cancelReason = " ";
                        }
                        editText.setText(mode.cancelReason);//取消原因
                    }
                } else {
                    onFailure(baseRet.ret_msg, null);
                }
            }
        });
    }
}
