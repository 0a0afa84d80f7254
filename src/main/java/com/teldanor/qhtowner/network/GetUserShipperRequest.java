/*
 * Fetches the logged-in driver's vehicle record, sending only the driver id under driverUserId.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserShipperRequest extends BaseClient {
	public GetUserShipperRequest(Context context) {
		super(context);
	}

	@Override
	public JSONObject getJsonObject() {
		AppQHT appQHT = AppQHT.getAppQHT();
		JSONObject jsonObject = new JSONObject();
		try {
			// The id is read at build time, so it follows the current login rather than the login
			// at construction.
			jsonObject.put("driverUserId", appQHT.getLoginMode().id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/vehicle/get";
	}
}
