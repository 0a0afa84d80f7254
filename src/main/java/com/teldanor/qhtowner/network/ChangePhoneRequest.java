/*
 * Changes the account's phone number. The constructor hashes the password with MD5 right away.
 * getJsonObject then adds the user id and current phone from the stored LoginMode, along with the
 * new phone and both verification codes.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.applibs.utils.MD5;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneRequest extends BaseClient {
	private String userNewPhone;
	private String userPwd;
	private String OldPhoneCode;
	private String NewPhoneCode;
	

	public ChangePhoneRequest(Context context, String userPwd,
			String userNewPhone, String oldPhoneCode, String newPhoneCode) {
		super(context);
		this.userNewPhone = userNewPhone;
		// Only the hash is kept, so the plain password is not held by this object and the body
		// sends the hashed value.
		this.userPwd = MD5.getMD5(userPwd);
		this.OldPhoneCode=oldPhoneCode;
		this.NewPhoneCode=newPhoneCode;
		
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		AppQHT appQHT = AppQHT.getAppQHT();
		// Read before the try. A null LoginMode throws NullPointerException at loginMode.id, which
		// the JSONException catch does not handle.
		LoginMode loginMode = appQHT.getLoginMode();
		try {
			jsonObject.put("id", loginMode.id);
			// The old phone comes from the login record, not from the caller, so it is whatever
			// that record holds at build time.
			jsonObject.put("userOldPhone", loginMode.userPhone);
			jsonObject.put("userNewPhone", userNewPhone);
			jsonObject.put("userPwd", userPwd);
			// The fields start with capitals, but the JSON keys are lower camel case.
			jsonObject.put("oldPhoneCode", OldPhoneCode);
			jsonObject.put("newPhoneCode", NewPhoneCode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/user/modifyPhone";
	}
}
