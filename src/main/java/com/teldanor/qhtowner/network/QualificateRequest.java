/*
 * Submits the logged-in driver's vehicle for certification. The constructor keeps the vehicle
 * type, size, capacity, licence and owner fields and two document URLs. getJsonObject sends them
 * all with the driver's user ID to the vehicle add endpoint.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.mode.CarTypeMode;

import org.json.JSONException;
import org.json.JSONObject;

public class QualificateRequest extends BaseClient {
    /**
     * Only this object's id is sent. A null vehicleType throws a NullPointerException when the
     * body is built, and that is not caught by the JSONException handler.
     */
    private CarTypeMode vehicleType;
    private long vehicleLength;
    private String vehicleNum, carDriverNum, vehicleOwnName, driverLicenseUrl, vechileLisenseUrl;
    private int vehicleCapacity, vehicleVolume;

    public QualificateRequest(Context context, CarTypeMode vehicleType, long vehicleLength, String vehicleNum, String carDriverNum, String vehicleOwnName, String driverLicenseUrl, String vechileLisenseUrl, int vehicleCapacity, int vehicleVolume) {
        super(context);
        this.vehicleType = vehicleType;
        this.vehicleLength = vehicleLength;
        this.vehicleNum = vehicleNum;
        this.carDriverNum = carDriverNum;

        this.vehicleOwnName = vehicleOwnName;
        this.driverLicenseUrl = driverLicenseUrl;
        this.vechileLisenseUrl = vechileLisenseUrl;
        this.vehicleCapacity = vehicleCapacity;
        this.vehicleVolume = vehicleVolume;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        AppQHT appQHT = AppQHT.getAppQHT();
        try {
            obj.put("driverUserId", appQHT.getLoginMode().id);
            obj.put("vehicleType", vehicleType.id);
            obj.put("vehicleLength", vehicleLength);
            obj.put("vehicleNum", vehicleNum);
            // carDriverNum goes out under the key driverLicenseNum; the other keys match their
            // field names.
            obj.put("driverLicenseNum", carDriverNum);
            obj.put("vehicleOwnName", vehicleOwnName);
            obj.put("driverLicenseUrl", driverLicenseUrl);
            obj.put("vechileLisenseUrl", vechileLisenseUrl);
            // Capacity and volume are ints and vehicleLength is a long, so each is sent as a JSON
            // number and is always present, even when 0.
            obj.put("vehicleCapacity", vehicleCapacity);
            obj.put("vehicleVolume", vehicleVolume);
            Log.e("devlog", " 上传车辆认证" + obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }



    @Override
    public String getUrl() {
        return "http://www.freight.example/app/api/vehicle/add";
    }

}
