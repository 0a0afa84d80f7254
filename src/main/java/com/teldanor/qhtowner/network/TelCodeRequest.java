/*
 * Requests a phone verification code. getJsonObject turns the numeric purpose into the type string
 * that is sent to the captcha endpoint alongside the phone number.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class TelCodeRequest extends BaseClient {

	private String tel;
	private int type;

	public TelCodeRequest(Context context, String tel, int type) {
		super(context);
		this.tel = tel;
		this.type = type;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/captcha/phone/code";
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject obj = new JSONObject();
		String typeStr;
		// Mapping: 1 register, 2 login, 3 forgotten password, 4 old phone. Any other number,
		// including 0 or 5, falls through to user_new_phone.
		if(type == 1){
			typeStr = "user_register_phone";
		}else if(type == 2){
			typeStr = "user_login_phone";
		}else if(type == 3){
			typeStr = "user_forgetpasswd_phone";
		}else if(type == 4){
			typeStr = "user_old_phone";
		}else{
			typeStr = "user_new_phone";
		}
		try {
			obj.put("phone", tel);
			obj.put("type", typeStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
