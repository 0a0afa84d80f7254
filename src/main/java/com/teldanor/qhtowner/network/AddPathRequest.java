/*
 * Request that saves a route for the logged-in driver. The constructor keeps the area code, area
 * name and default flag. getJsonObject pairs them with the driver id it reads from the app's
 * LoginMode, and getUrl names the endpoint. A user must be logged in when the body is built,
 * because loginMode.id is read directly.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPathRequest extends BaseClient {
	public String addrAreaCode;
	public String addrAreaName;
	public int isDefault;

	public AddPathRequest(Context context, String addrAreaCode,
			String addrAreaName, int isDefault) {
		super(context);
		this.addrAreaCode = addrAreaCode;
		this.addrAreaName = addrAreaName;
		this.isDefault = isDefault;
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			AppQHT appQHT = AppQHT.getAppQHT();
			// The login is read on each call, so the driver id reflects whoever is logged in when
			// the body is built, not when the request was constructed.
			LoginMode loginMode = appQHT.getLoginMode();
			jsonObject.put("driverUserId", loginMode.id);
			jsonObject.put("addrAreaCode", addrAreaCode);
			jsonObject.put("addrAreaName", addrAreaName);
			jsonObject.put("isDefault", isDefault);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/liner/add";
	}
}
