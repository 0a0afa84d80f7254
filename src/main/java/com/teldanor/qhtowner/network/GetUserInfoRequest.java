/*
 * Fetches the user's profile; the body holds only the user id from the app's stored login.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoRequest extends BaseClient {
	public GetUserInfoRequest(Context context) {
		super(context);
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		AppQHT appQHT = AppQHT.getAppQHT();
		// Read before the try. A null LoginMode throws NullPointerException at loginMode.id, which
		// the JSONException catch does not handle.
		LoginMode loginMode = appQHT.getLoginMode();

		try {
			jsonObject.put("userId", loginMode.id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/user/getUserInfo";
	}
}
