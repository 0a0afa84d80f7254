/*
 * Asks the bid-count endpoint for a count tied to the logged-in driver. The body holds only that
 * driver's ID, read from the app-wide login state when getJsonObject runs.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MainBidCountRequest extends BaseClient {
    public MainBidCountRequest(Context context) {
        super(context);
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        AppQHT appQHT = AppQHT.getAppQHT();
        try {
            // A user must already be logged in, because getLoginMode() is dereferenced here.
            obj.put("driverId", appQHT.getLoginMode().id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }


    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/order/bid/bidCount";
    }

}
