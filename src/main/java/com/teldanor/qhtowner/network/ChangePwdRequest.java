/*
 * Changes the password for the logged-in user. Both passwords are kept as given and hashed with
 * MD5 only inside getJsonObject, then sent with the user id.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.applibs.utils.MD5;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdRequest extends BaseClient {
	private String oldPasswd;
	private String newPasswd;

	public ChangePwdRequest(Context context, String oldPasswd, String newPasswd) {
		super(context);
		this.oldPasswd = oldPasswd;
		this.newPasswd = newPasswd;
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		AppQHT appQHT = AppQHT.getAppQHT();
		// A null LoginMode throws NullPointerException at loginMode.id, which the JSONException
		// catch does not handle.
		LoginMode loginMode = appQHT.getLoginMode();
		try {
			jsonObject.put("userId", loginMode.id);
			// Hashing here instead of in the constructor means the plain strings stay in the
			// fields and are hashed again on each call.
			jsonObject.put("newPasswd", MD5.getMD5(newPasswd));
			jsonObject.put("oldPasswd", MD5.getMD5(oldPasswd));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/user/modifyPw";
	}
}
