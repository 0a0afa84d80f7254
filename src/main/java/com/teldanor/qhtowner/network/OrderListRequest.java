/*
 * Lists the logged-in driver's bid orders, optionally filtered by status. getJsonObject extends
 * the superclass list body with the status and driverId, and jsonToListMode parses replies into
 * OrderNewMode items with Gson.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.google.gson.Gson;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseListClient;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.mode.OrderNewMode;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListRequest extends BaseListClient {
    private int orderStatus;

    public OrderListRequest(Context context, int orderStatus) {
        super(context);
        this.orderStatus = orderStatus;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = super.getJsonObject();
        AppQHT appQHT = AppQHT.getAppQHT();
        try {
            // Only values below -1 drop the filter. -1 itself is sent as orderStatus=-1, as are 0
            // and every higher status.
            if (orderStatus >= -1) {
                obj.put("orderStatus", orderStatus);
            }

            obj.put("driverId", appQHT.getLoginMode().id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }



    /**
     * This subclass binds the element type to OrderNewMode for the Gson call below.
     */
    public class OrderlistRet extends BaseListRet<OrderNewMode> {
    }

    @Override
    public BaseListRet jsonToListMode(String ret) {
        Gson gson = new Gson();
        return gson.fromJson(ret, OrderlistRet.class);
    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/order/bid/list";
    }

}
