/*
 * Shows the receipt details of one order. open serialises the order to JSON and records the
 * caller's class name in the intent. onCreate restores the order, shows its id and calls getData,
 * which posts a receipt-info request behind a load dialog. The response's bizRes JSON is parsed
 * into SignBillMode, whose fields fill the owner, time, code and image views.
 */
package com.teldanor.qhtowner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.qhtowner.BaseActivity;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.R;
import com.teldanor.qhtowner.mode.OrderNewMode;
import com.teldanor.qhtowner.network.ReceiptInfoRequest;
import com.teldanor.qhtowner.utils.GlideUtils;
import com.teldanor.qhtowner.widget.ShowToast;

import java.io.IOException;

/**
 * 签收单
 */

public class SignBillMessageActivity extends BaseActivity {
	@BindView(R.id.textTitle)
	TextView textTitle;
	@BindView(R.id.textOrderId)
	TextView textOrderId;
	@BindView(R.id.textOrderTime)
	TextView textOrderTime;
	@BindView(R.id.textTime)
	TextView textTime;
	@BindView(R.id.textCode)
	TextView textCode;
	@BindView(R.id.textOwner)
	TextView textOwner;
	@BindView(R.id.imgIdCard1)
	ImageView imgIdCard1;
	
	private OrderNewMode mode;
	/**
	 * Class name of the activity that called open.
	 */
	private String to;
	
	public static void open(Context context, OrderNewMode mode) {
		Intent intent = new Intent(context, SignBillMessageActivity.class);
		intent.putExtra("to", context.getClass().getName());
		// The order travels as a Gson JSON string under the key json and is rebuilt with Gson in
		// onCreate.
		intent.putExtra("json", new Gson().toJson(mode));
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signbill_msg);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		to = intent.getStringExtra("to");
		String json = intent.getStringExtra("json");
		// A missing or empty extra, or JSON that parses to null, leaves mode null. The screen then
		// closes before getData, which reads mode.
		if (!TextUtils.isEmpty(json))
			mode = new Gson().fromJson(json, OrderNewMode.class);
		if (mode == null) {
			onBackPressed();
			return;
		}
		textOrderId.setText(mode.getOrderId());
		getData();
	}
	
	@Override
	protected int finishBtn() {
		return R.id.imgBackBtn;
	}
	
	private void getData() {
		ReceiptInfoRequest request = new ReceiptInfoRequest(this, mode.getOrderId());
		// The load dialog opened here is dismissed in onFailure and onResponse; onCanceled leaves
		// it open.
		openLoadDialog(request);
		request.postRequest(new BaseClient.RequestBack() {
			@Override
			public void onCanceled(String msg) {
			
			}
			
			@Override
			public void onFailure(String errMsg, IOException e) {
				dismissDialog();
				ShowToast.alertShortOfWhite(SignBillMessageActivity.this, errMsg);
			}
			
			@Override
			public void onResponse(BaseRet baseRet) {
				dismissDialog();
				// A reply that is not ok goes to onFailure with ret_msg and no exception, so the
				// server's message shows as a toast.
				if (baseRet.isOk()) {
					SignBillMode signBillMode = new Gson().fromJson(baseRet.bizRes, SignBillMode.class);
					// If the parse yields null, for example when bizRes is empty, the views keep
					// their previous content.
					if (signBillMode != null) {
						GlideUtils.displayOfUrl(SignBillMessageActivity.this, imgIdCard1, signBillMode.receiptUrl);
						textOwner.setText(signBillMode.receiptUserNickName + " " + signBillMode.receiptUserPhone);
						textOrderTime.setText(TimeUtile.getTimeToAll(signBillMode.takedTime));
						textCode.setText(signBillMode.receiptCode);
						textTime.setText(TimeUtile.getTimeToAll(signBillMode.receiptTime));
					}
				} else
					onFailure(baseRet.ret_msg, null);
			}
		});
	}
	
	/**
	 * Holds the receipt data read from bizRes with Gson, so the field names must match the JSON
	 * keys.
	 */
	public class SignBillMode {
	
		public String receiptCode;
		public long receiptTime;
		public String receiptUrl;
		public String receiptUserName;
		public String receiptUserNickName;
		public String receiptUserPhone;
		public long takedTime;
	}
	
}
