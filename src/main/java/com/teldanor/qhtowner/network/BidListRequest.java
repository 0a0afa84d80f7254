/*
 * List form of the bid query. getJsonObject adds the driver id and bidStatus to the body from
 * BaseListClient. jsonToListMode then parses the response with Gson into BidListRet, a BaseListRet
 * of OrderNewMode.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseListClient;
import com.teldanor.qhtowner.BaseListRet;
import com.teldanor.qhtowner.mode.OrderNewMode;

import org.json.JSONException;
import org.json.JSONObject;

public class BidListRequest extends BaseListClient {
	private int bidStatus;

	public BidListRequest(Context context, int bidStatus) {
		super(context);
		this.bidStatus = bidStatus;
	}

	@Override
	public JSONObject getJsonObject() {
		// Starts from the parent's object, so whatever the parent puts there is kept. Any parent
		// key named driverId or bidStatus would be overwritten here.
		JSONObject jsonObject = super.getJsonObject();
		AppQHT appQHT = AppQHT.getAppQHT();

		try {
			jsonObject.put("driverId", appQHT.getLoginMode().id);
			jsonObject.put("bidStatus", bidStatus);
			Log.e("lxr", " 报价中==" + jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/order/bid/list";
	}

	/**
	 * Concrete subclass that fixes the type argument, so Gson can resolve the element type as
	 * OrderNewMode at runtime.
	 */
	public class BidListRet extends BaseListRet<OrderNewMode> {

	}

	@Override
	public BaseListRet jsonToListMode(String ret) {
		// Creates a new Gson on each call; a malformed string makes fromJson throw
		// JsonSyntaxException.
		Gson gson = new Gson();
		return gson.fromJson(ret, BidListRet.class);
	}
}
