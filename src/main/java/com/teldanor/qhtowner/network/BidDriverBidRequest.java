/*
 * Submits a driver's bid on an order. The body carries the current driver id, the order id, the
 * bid price as a whole long, and an optional remark.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BidDriverBidRequest extends BaseClient {
	private String orderId;
	/**
	 * A long, so only whole amounts can be sent; the value passes through unchanged.
	 */
	private long bidPrice;
	private String bidRemark;

	public BidDriverBidRequest(Context context, String orderId, long bidPrice, String bidRemark) {
		super(context);
		this.orderId = orderId;
		this.bidPrice = bidPrice;
		this.bidRemark = bidRemark;
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		AppQHT appQHT = AppQHT.getAppQHT();
		try {
			jsonObject.put("driverUserId", appQHT.getLoginMode().id);
			jsonObject.put("orderId", orderId);
			jsonObject.put("bidPrice", bidPrice);
			// The bidRemark key is left out entirely when TextUtils.isEmpty reports the remark
			// empty, instead of being sent blank.
			if (!TextUtils.isEmpty(bidRemark)) {
				jsonObject.put("bidRemark", bidRemark);
			}
			// Logs the order id at error level each time the body is built.
			Log.e("lxr", "司机竞价=" + orderId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/order/bid/driverBid";
	}
}
