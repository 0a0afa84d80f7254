/*
 * Registers a new account by phone. The constructor keeps the phone, verification code, MD5.getMD5
 * password result and invite code. getJsonObject adds the shared role value from BaseClient and
 * the device's JPush registration ID, and jsonToMode parses the reply into a BaseRet.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.MD5;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;

import org.json.JSONObject;

public class RegRequest extends BaseClient {

    public String tel;
    public String code;
    public String pwd;
    public String userInviteCode;

    public RegRequest(Context context, String tel, String code, String pwd, String userInviteCode) {
        super(context);
        this.tel = tel;
        this.code = code;
        // Only the MD5.getMD5 result is held; the raw password is not kept on the object.
        this.pwd = MD5.getMD5(pwd);
        this.userInviteCode = userInviteCode;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        String registrationID = JPushInterface.getRegistrationID(context.getApplicationContext());

        try {
            obj.put("userPhone", tel);
            obj.put("phoneCode", code);
            obj.put("userPwd", pwd);
            // The role comes from the static BaseClient.appType, unlike the login body, which
            // writes its role as a literal.
            obj.put("userRole", BaseClient.appType);
            obj.put("userInviteCode", userInviteCode);
            obj.put("registrationId", registrationID);

        } catch (Exception e) {

        }
        return obj;
    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/user/register";
    }

    @Override
    public BaseRet jsonToMode(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, BaseRet.class);
    }

}
