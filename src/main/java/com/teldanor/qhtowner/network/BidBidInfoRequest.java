/*
 * Asks for bid information on one order; the body pairs the current driver's id with the order id
 * given to the constructor.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BidBidInfoRequest extends BaseClient {
	private String orderId;

	public BidBidInfoRequest(Context context, String orderId) {
		super(context);
		this.orderId = orderId;
	}

	@Override
	public JSONObject getJsonObject() {
		// Read at build time, not in the constructor. A null LoginMode throws NullPointerException
		// inside the try, and the JSONException catch does not handle it.
		AppQHT appQHT = AppQHT.getAppQHT();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("driverId", appQHT.getLoginMode().id);
			jsonObject.put("orderId", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/order/bid/bidInfo";
	}
}
