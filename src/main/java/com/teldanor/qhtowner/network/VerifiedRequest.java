/*
 * Submits identity verification for the logged-in user. The name, number, and front and back image
 * URLs given to the constructor are sent with the user's ID to the verified endpoint.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifiedRequest extends BaseClient {
    private String userIdcardName, userIdcardNum, userIdcardBackUrl, userIdcardFrontUrl;

    /**
     * The arguments take the front URL before the back URL, while the fields are declared back
     * first, so callers must pass the front image first.
     */
    public VerifiedRequest(Context context, String userIdcardName, String userIdcardNum, String userIdcardFrontUrl, String userIdcardBackUrl) {
        super(context);
        this.userIdcardName = userIdcardName;
        this.userIdcardNum = userIdcardNum;
        this.userIdcardBackUrl = userIdcardBackUrl;
        this.userIdcardFrontUrl = userIdcardFrontUrl;
    }

    @Override
    public JSONObject getJsonObject() {

        AppQHT appQHT = AppQHT.getAppQHT();
        LoginMode loginMode = appQHT.getLoginMode();
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", loginMode.id);
            obj.put("userIdcardName", userIdcardName);
            obj.put("userIdcardNum", userIdcardNum);
            // Every field is put even when null. Putting a null value into an org.json JSONObject
            // removes the key, so a missing URL simply leaves that key out of the body.
            obj.put("userIdcardBackUrl", userIdcardBackUrl);
            obj.put("userIdcardFrontUrl", userIdcardFrontUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }


    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/user/verified";
    }

}
