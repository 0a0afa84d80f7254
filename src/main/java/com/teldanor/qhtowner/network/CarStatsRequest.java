/*
 * Fetches the logged-in driver's empty-vehicle record; the body carries only the driver id, read
 * from the app when it is built.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CarStatsRequest extends BaseClient {
	public CarStatsRequest(Context context) {
		super(context);
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		AppQHT appQHT = AppQHT.getAppQHT();
		try {
			// Sent as driverUserId, matching the key that EmptyVehicleRequest uses for the same
			// id.
			jsonObject.put("driverUserId", appQHT.getLoginMode().id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/emptyVehicle/get";
	}
}
