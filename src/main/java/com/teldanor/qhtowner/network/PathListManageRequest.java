/*
 * Fetches the saved routes of the logged-in driver. The body is the superclass list body plus
 * driverId, and replies are parsed with Gson into a list result of PathMode items.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.google.gson.Gson;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseListClient;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.mode.PathMode;

import org.json.JSONException;
import org.json.JSONObject;

public class PathListManageRequest extends BaseListClient {
    public PathListManageRequest(Context context) {
        super(context);
    }

    @Override
    public JSONObject getJsonObject() {
        // Reusing the superclass body adds driverId next to its fields instead of replacing them.
        JSONObject obj = super.getJsonObject();
        AppQHT appQHT = AppQHT.getAppQHT();
        try {
            obj.put("driverId", appQHT.getLoginMode().id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * Fixes PathMode as the element type for the Gson parse in jsonToListMode.
     */
    public class PathListRet extends BaseListRet<PathMode> {
    }

    @Override
    public BaseListRet jsonToListMode(String ret) {
        Gson gson = new Gson();
        return gson.fromJson(ret, PathListRet.class);
    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/liner/get";
    }

}
