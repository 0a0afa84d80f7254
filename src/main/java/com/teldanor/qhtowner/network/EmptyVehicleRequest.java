/*
 * Uploads a driver's empty-vehicle posting. The constructor stores the route link, start time,
 * liner and share types, area, free space, vehicle type and length, and status. getJsonObject
 * writes them under the server's key names together with the logged-in driver id. An id of 0
 * leaves the id key out of the body; any other id is sent.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyVehicleRequest extends BaseClient {
	private long id;
	private long linerId;
	private int vehicleLength;
	private String addrAreaCode;
	private String addrAreaName;
	private String time;
	private int leftSpacePer;
	private int vehicleType;
	private int emptyVehicleStatus;
	private int linerType;
	private int shareType;

	/**
	 * The parameter order differs from the field order: time is third and vehicleLength is second
	 * to last. Callers must follow this signature, not the field list.
	 */
	public EmptyVehicleRequest(Context context, long id, long linerId,
			String time, int linerType, int shareType, String addrAreaCode,
			String addrAreaName, int leftSpacePer, int vehicleType,
			int vehicleLength, int emptyVehicleStatus) {
		super(context);
		this.id = id;
		this.linerId = linerId;
		this.linerType = linerType;
		this.shareType = shareType;
		// Stored as time but sent under the key startTime.
		this.time = time;
		this.addrAreaCode = addrAreaCode;
		this.addrAreaName = addrAreaName;
		this.leftSpacePer = leftSpacePer;
		this.vehicleLength = vehicleLength;
		this.vehicleType = vehicleType;
		this.emptyVehicleStatus = emptyVehicleStatus;
	}

	@Override
	public JSONObject getJsonObject() {
		JSONObject jsonObject = new JSONObject();
		AppQHT appQHT = AppQHT.getAppQHT();
		try {
			jsonObject.put("driverUserId", appQHT.getLoginMode().id);
			// Example: id 0 gives a body with no id key, while id 42 adds "id":42 ahead of the
			// other keys.
			if (id != 0) {
				jsonObject.put("id", id);
			}
			jsonObject.put("linerId", linerId);
			jsonObject.put("linerType", linerType);
			jsonObject.put("shareType", shareType);
			jsonObject.put("emptyVehicleStatus", emptyVehicleStatus);
			jsonObject.put("startTime", time);
			jsonObject.put("addrAreaCode", addrAreaCode);
			jsonObject.put("addrAreaName", addrAreaName);
			// Sent as the int given; no range check is made here.
			jsonObject.put("leftSpacePer", leftSpacePer);
			jsonObject.put("vehicleType", vehicleType);
			jsonObject.put("vehicleLength", vehicleLength);
			// Logs the full body, driver id and area included, at error level.
			Log.e("lxr", "上传空车信息" + jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	@Override
	public String getUrl() {
		return "http://www.freight.example/app/api/emptyVehicle/add";
	}
}
