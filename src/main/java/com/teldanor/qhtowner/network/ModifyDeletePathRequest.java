/*
 * Edits or removes a saved route for the logged-in driver, depending on which constructor was
 * used. The full constructor prepares a modify request and the two-argument one sets the delete
 * flag. Both getJsonObject and getUrl branch on that flag to pick the body and the endpoint.
 */
package com.teldanor.qhtowner.network;

import android.content.Context;
import android.util.Log;

import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;

import org.json.JSONException;
import org.json.JSONObject;

//修改删除线路
public class ModifyDeletePathRequest extends BaseClient {
    /**
     * Set only in the constructor and never changed afterwards, so one instance always targets the
     * same endpoint.
     */
    private boolean isDelect = false;
    private int id;
    private String addrAreaCode;
    private String addrAreaName;
    private int isDefault;

    public ModifyDeletePathRequest(Context context, int id,  String addrAreaCode, String addrAreaName,int isDefault) {
        super(context);
        this.id = id;
        this.addrAreaCode = addrAreaCode;
        this.addrAreaName = addrAreaName;
        this.isDefault =  isDefault;
    }

    public ModifyDeletePathRequest(Context context,int id) {
        super(context);
        isDelect = true;
        this.id = id;
    }

    @Override
    public JSONObject getJsonObject() {
        JSONObject obj = new JSONObject();
        try {
            if (!isDelect) {
                obj.put("id", id);
                obj.put("driverUserId", AppQHT.getAppQHT().getLoginMode().id);
                // An empty or missing area code or name is left out, while isDefault is always
                // sent in a modify body.
                if (!TextUtils.isEmpty(addrAreaCode)) {
                    obj.put("addrAreaCode", addrAreaCode);
                }
                if (!TextUtils.isEmpty(addrAreaName)) {
                    obj.put("addrAreaName", addrAreaName);
                }
                obj.put("isDefault" ,isDefault);
            } else {
                // The delete call sends the same id under the key linerId and nothing else.
                obj.put("linerId", id);
            }
            Log.e("devlog", "路线= " + obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public String getUrl() {
        return isDelect ? "http://www.freight.example/app/api/liner/remove" : "http://www.freight.example/app/api/liner/modify";
    }

}
