/*
 * Fetches the cancel reason for an order by sending the logged-in user id and the order id.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCancleReasonRequest extends BaseClient {
	/**
	 * Holds the order id, which is sent under the key orderId rather than id.
	 */
	private String id;

	public GetCancleReasonRequest(Context context, String id) {
		super(context);
		this.id = id;
	}

	@Override
	public JSONObject getJsonObject() {
		AppQHT appQHT = AppQHT.getAppQHT();
		JSONObject jsonObject = new JSONObject();
		try {
			// The key here is userId, while other requests send the same login id as driverUserId
			// or driverId.
			jsonObject.put("userId", appQHT.getLoginMode().id);
			jsonObject.put("orderId", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/order/cancleOrderReason";
	}
}
