/*
 * Checks a password for the logged-in user. The constructor keeps the MD5.getMD5 result of the
 * entered password, and getJsonObject pairs it with the user's ID and phone from the login state
 * for the validatePasswd endpoint.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.applibs.utils.MD5;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidatePasswdRequest extends BaseClient {
    private String userPwd;

    public ValidatePasswdRequest(Context context, String userPwd) {
        super(context);
        this.userPwd = MD5.getMD5(userPwd);
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        AppQHT appQHT = AppQHT.getAppQHT();
        // The login state is read when the body is built, so a user must already be logged in; a
        // null value fails on the next dereference.
        LoginMode loginMode = appQHT.getLoginMode();
        try {

            obj.put("userId", loginMode.id);
            obj.put("userPhone", loginMode.userPhone);
            obj.put("userPwd", userPwd);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;

    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/user/validatePasswd";
    }
}
