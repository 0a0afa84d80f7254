/*
 * Signs off an order on receipt. getJsonObject combines the order ID, the logged-in user's ID, the
 * receipt code, the current time from TimeUtile and, when present, a receipt photo path, then
 * posts it to the order sign endpoint.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.applibs.utils.TimeUtile;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCompleteRequest extends BaseClient {
    private String orderId;
    private String receiptCode;
    private String receiptUrl;

    public OrderCompleteRequest(Context context, String orderId, String code, String url) {
        super(context);
        this.orderId = orderId;
        this. receiptCode = code;
        this.receiptUrl = url;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            AppQHT appQHT = AppQHT.getAppQHT();
            obj.put("id", orderId);
            obj.put("userId", appQHT.getLoginMode().id);
            obj.put("receiptCode",receiptCode);
            // The time is taken when the body is built, not when the request was constructed, so
            // rebuilding the body gives a new timestamp.
            obj.put("receiptTime", TimeUtile.getNowTime());
            // An empty or missing URL leaves receiptPhotosPath out entirely.
            if(!TextUtils.isEmpty(receiptUrl)){
                obj.put("receiptPhotosPath",receiptUrl);
            }

            Log.e("devlog", "sign===" + obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }



    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/order/sign";
    }

}
