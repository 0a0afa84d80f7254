/*
 * Cancels an order for the logged-in user. The body sends the user id, the order id, a fixed
 * cancel type and the caller's remark.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CancleOrderRequest extends BaseClient {
	public String orderId;
	public String cancleRemark;

	public CancleOrderRequest(Context context, String orderId, String cancleRemark) {
		super(context);
		this.orderId = orderId;
		this.cancleRemark = cancleRemark;
	}

	@Override
	public JSONObject getJsonObject() {
		AppQHT appQHT = AppQHT.getAppQHT();
		JSONObject jsonObject = new JSONObject();
		try {
			// Key spellings differ: the user id goes under cancleUserId, while the type and remark
			// keys use cancel. Keep each key exactly as written.
			jsonObject.put("cancleUserId", appQHT.getLoginMode().id);
			jsonObject.put("orderId", orderId);
			// A fixed value of 2 for every instance of this request.
			jsonObject.put("cancelType", 2);
			jsonObject.put("cancelRemark", cancleRemark);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/order/cancleOrder";
	}
}
