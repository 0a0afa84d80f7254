/*
 * Fetches the driver's bids for one bidStatus through a plain BaseClient. The body starts from a
 * fresh JSONObject holding only the driver id and the status, unlike BidListRequest, which builds
 * on its list base class.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BidListNewRequest extends BaseClient {
	private int bidStatus;

	public BidListNewRequest(Context context, int bidStatus) {
		super(context);
		this.bidStatus = bidStatus;
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		AppQHT appQHT = AppQHT.getAppQHT();

		try {
			jsonObject.put("driverId", appQHT.getLoginMode().id);
			jsonObject.put("bidStatus", bidStatus);
			// Logs after both keys are set, so the whole body appears in the log.
			Log.e("lxr", " 报价中==" + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/order/bid/list";
	}
}
