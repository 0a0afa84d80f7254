/*
 * Request sent to the order signInfo endpoint with a JSON body that holds only orderId.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptInfoRequest extends BaseClient {
    private String orderId;

    public ReceiptInfoRequest(Context context, String orderId) {
        super(context);
        this.orderId = orderId;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null orderId leaves the key out, because org.json's put removes a mapping for a
            // null value. A JSONException is only printed, and the object is still returned.
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/order/signInfo";
    }
}
