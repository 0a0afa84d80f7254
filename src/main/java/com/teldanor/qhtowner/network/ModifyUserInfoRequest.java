/*
 * Updates one profile field of the logged-in user per request. The constructor takes every
 * candidate value plus a type selector. getJsonObject sends userId together with only the field
 * the selector picks, posting to the modifyUserInfo endpoint.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.LoginMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyUserInfoRequest extends BaseClient {
    /**
     * Selects the field to send: 1 header image URL (from iconStr), 2 nickname, 3 sex, 4 email, 5
     * address, 6 address detail.
     */
    private int type;
    private String iconStr, userAddr, userAddrDetail, userEmail, userNickName;
    private long userSex;

    public ModifyUserInfoRequest(Context context, int type, String iconStr, String userAddr, String userAddrDetail, String userEmail, String userNickName, long userSex) {
        super(context);
        this.iconStr = iconStr;
        this.type = type;
        this.userAddr = userAddr;
        this.userAddrDetail = userAddrDetail;
        this.userEmail = userEmail;
        this.userNickName = userNickName;
        this.userSex = userSex;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        AppQHT appQHT = AppQHT.getAppQHT();
        LoginMode loginMode = appQHT.getLoginMode();
        try {

            obj.put("userId", loginMode.id);
            // A type outside 1 to 6 matches no case, so the body carries only userId. For example,
            // type 3 with userSex 1 sends userId and userSex=1, and all the string values are
            // ignored.
            switch (type) {
                case 1:
                    // iconStr goes out under userHeaderUrl, the one field whose key differs from
                    // its member name.
                    obj.put("userHeaderUrl", iconStr);
                    break;
                case 2:
                    obj.put("userNickName", userNickName);
                    break;
                case 3:
                    obj.put("userSex", userSex);
                    break;
                case 4:
                    obj.put("userEmail", userEmail);
                    break;
                case 5:
                    obj.put("userAddr", userAddr);
                    break;
                case 6:
                    obj.put("userAddrDetail", userAddrDetail);
                    break;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;

    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/user/modifyUserInfo";
    }

}
