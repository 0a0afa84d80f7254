/*
 * Builds the phone-login request. The constructor keeps the phone number and the MD5.getMD5 result
 * of the password. getJsonObject assembles the login body along with the device's JPush
 * registration ID, getUrl names the login endpoint, and jsonToMode parses the reply into a BaseRet
 * with Gson.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.MD5;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;

import org.json.JSONObject;

public class LoginRequest extends BaseClient {
    public String tel;
    public String pwd;

    public LoginRequest(Context context, String tel, String pwd) {
        super(context);
        this.tel = tel;
        // Only the value returned by MD5.getMD5 is kept and sent; the plain password is not stored
        // on the object.
        this.pwd = MD5.getMD5(pwd);
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        // This is read from the application context each time the body is built, so every login
        // carries the current push registration ID.
        String registrationID = JPushInterface.getRegistrationID(context.getApplicationContext());

        try {
            obj.put("account", tel);
            obj.put("password", pwd);
            obj.put("iscaptcha", false);
            obj.put("loginOS", "_ANDROID");
            obj.put("loginWay", "_PHONE");
            obj.put("userRole", "_DRIVER");
            obj.put("registrationId", registrationID);
            // log a copy without the password hash
            JSONObject logObj = new JSONObject(obj.toString());
            logObj.remove("password");
            Log.e("devlog", "登录==" + logObj);

        } catch (Exception e) {

        }
        return obj;
    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/user/login";
    }

    @Override
    public BaseRet jsonToMode(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, BaseRet.class);
    }

}
