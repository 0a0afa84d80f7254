/*
 * Resets a forgotten password by phone and verification code. The body uses only the constructor's
 * values and reads no login. The new password is hashed once with MD5 and sent under two keys.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.applibs.utils.MD5;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwRequest extends BaseClient {
	private String tel;
	private String newPasswd;
	private String telCode;

	public ForgetPwRequest(Context context, String tel, String telCode,
			String newPasswd) {
		super(context);
		this.tel = tel;
		this.telCode = telCode;
		// Hashed in the constructor, so later getJsonObject calls reuse the same hash.
		this.newPasswd = MD5.getMD5(newPasswd);
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone", tel);
			jsonObject.put("newPasswd", newPasswd);
			// The same hash fills both newPasswd and confirmPasswd, so the two always match.
			jsonObject.put("confirmPasswd", newPasswd);
			jsonObject.put("phoneCode", telCode);
		} catch (JSONException e) {
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/user/forgetPw";
	}
}
