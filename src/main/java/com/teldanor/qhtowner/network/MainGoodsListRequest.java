/*
 * Builds a filtered cargo-list query. The constructor stores the filters, and getJsonObject adds
 * only the ones that are set onto the body returned by the superclass. jsonToListMode then parses
 * the reply with Gson into a list result of CargoMode items.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.BaseListClient;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.mode.CarTypeMode;
import com.teldanor.qhtowner.mode.CargoMode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainGoodsListRequest extends BaseListClient {

    private String startAddr;
    private String endAddr;
    private String goodsLoadTime;
    private int startVolum;
    private int endVolum;
    private int startWeight;
    private int endWeight;
    private List<CarTypeMode> list;

    public MainGoodsListRequest(Context context, String startAddr, String endAddr, String goodsLoadTime,
                                int startVolum, int endVolum, int startWeight,
                                int endWeight, List<CarTypeMode> list) {
        super(context);
        this.startAddr = startAddr;
        this.endAddr = endAddr;
        this.goodsLoadTime = goodsLoadTime;
        this.startVolum = startVolum;
        this.endVolum = endVolum;
        this.startWeight = startWeight;
        this.endWeight = endWeight;
        this.list = list;

    }

    @Override
    public JSONObject getJsonObject() {
        // Starting from the superclass body keeps whatever fields BaseListClient puts there, and
        // the filters are added beside them.
        JSONObject obj = super.getJsonObject();
        try {
            if (!TextUtils.isEmpty(startAddr)) {
                obj.put("startAddr", startAddr);
            }
            if (!TextUtils.isEmpty(endAddr)) {
                obj.put("endAddr", endAddr);
            }
            if (!TextUtils.isEmpty(goodsLoadTime)) {
                obj.put("goodsLoadTime", goodsLoadTime);
            }
            // A negative number means the bound is left out. For example, startVolum -1 with
            // endVolum 30 sends only endVolum=30. Zero counts as a real bound and is sent.
            if (startVolum >= 0) {
                obj.put("startVolum", startVolum);

            }
            if (endVolum >= 0) {
                obj.put("endVolum", endVolum);
            }
            if (startWeight >= 0) {
                obj.put("startWeight", startWeight);
            }
            if (endWeight >= 0) {
                obj.put("endWeight", endWeight);
            }

            // A null or empty list sends no goodsTypes key at all rather than an empty array.
            // Otherwise each entry contributes its optionValue, in list order.
            if (list != null && list.size() > 0) {
                JSONArray array = new JSONArray();
                for (CarTypeMode mode : list) {
                    array.put(mode.optionValue);
                }
                obj.put("goodsTypes", array);
            }
            Log.e("devlog", "货物列表===" + obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * This subclass's supertype carries CargoMode as the element type, which gives the Gson call
     * below a concrete class to build the list items from.
     */
    public class GoodsListRet extends BaseListRet<CargoMode> {
    }

    @Override
    public BaseListRet jsonToListMode(String ret) {
        Gson gson = new Gson();
        return gson.fromJson(ret, GoodsListRet.class);
    }

    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/order/list";
    }

}
