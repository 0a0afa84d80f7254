/*
 * Fetches vehicle options in one of two modes chosen by the constructor. The context-only
 * constructor sets isAll, which sends types [1, 2] to one endpoint. The typed constructor sends
 * optionType to another endpoint.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;

import com.teldanor.qhtowner.BaseClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCarTypeMsgRequest extends BaseClient {
	/**
	 * Defaults to false, so only the context-only constructor turns it on, and type is then left
	 * at 0 and unused.
	 */
	private boolean isAll;
	private int type;

	public GetCarTypeMsgRequest(Context context, int type) {
		super(context);
		this.type = type;
	}

	public GetCarTypeMsgRequest(Context context) {
		super(context);
		isAll = true;
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Example: new GetCarTypeMsgRequest(ctx) gives {"types":[1,2]}, while passing type 3
			// gives {"optionType":3}.
			if (isAll) {
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(1);
				jsonArray.put(2);
				jsonObject.put("types", jsonArray);
			} else {
				jsonObject.put("optionType", type);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		// Uses the same flag as the body, so the URL and the body always match each other.
		return isAll ? "http://www.freight.example/app/api/options/getVehicleTypeOrLength"
				: "http://www.freight.example/app/api/options/getCommonOption";
	}
}
