/*
 * Holds the signed-in user's profile and session in a static cache mirrored to a private JSON file
 * through Gson. getMode reads the file once and falls back to an empty LoginMode, so it never
 * returns null. setMode replaces the cache and the file, and clear removes both. Two getters
 * derive values: one turns the stored header path into a slash-joined form cached in icon, and the
 * other forces a status of -2 while identity-card data is incomplete.
 */
package com.teldanor.qhtowner.mode;

import android.content.Context;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;

public class LoginMode implements Serializable {

    private static final String loginName = "login.json";

    private static LoginMode loginMode;




    public long id;
    public long userId;
    public int userStatus;
    public String userNickName;
    public String userIdcardName;
    public String userLoginName;
    public String userPhone;
    public String userEmail;
    public String userIdcardFrontUrl;
    public String userIdcardBackUrl;
    private String userHeaderUrl;
    public int userSex;
    public long createTime;
    public long updateTime;
    public String userIdcardNum;
    public String userAddr;
    public String userAddrDetail;

    public int idAndCarAuditStutas;
    public String userBirth;
    public String sessionId;
    /**
     * The cache for getUserHeaderUrl. It is not transient, so Gson stores it with the record.
     */
    private String icon;
    public String getUserHeaderUrlStr(){
        return userHeaderUrl;
    }
    // turns "key:part;key:part" into "/part/part"
    public String getUserHeaderUrl() {
        // Recomputed on each call while icon is null or empty; for "a:x;b:y" the result is "/x/y".
        // Any number of parts other than two leaves icon as it was.
        if (TextUtils.isEmpty(icon)) {
            if (!TextUtils.isEmpty(userHeaderUrl)) {
                String[] split = userHeaderUrl.split(";");
                if (split.length == 2) {
                    icon = "";
                    for (String s : split) {
                        String[] split1 = s.split(":");
                        icon += "/" + split1[1];
                    }
                }
            }
        }
        return icon;
    }

    public void setUserHeaderUrl(String userHeaderUrl) {
        this.userHeaderUrl = userHeaderUrl;
        // Clearing icon makes the next getUserHeaderUrl rebuild it from the new value.
        icon=null;
    }

    public int getUserStatus() {
        if (TextUtils.isEmpty(userIdcardName) || TextUtils.isEmpty(userIdcardNum) || TextUtils.isEmpty(userIdcardBackUrl) || TextUtils.isEmpty(userIdcardFrontUrl)) {
            // The -2 is written into the field, so it remains after the card data is filled in,
            // until userStatus is set again.
            userStatus = -2;
        }
        return userStatus;
    }



    public static LoginMode getMode(Context context) {
        if (loginMode == null) {
            try {
                FileInputStream fileInputStream = context.openFileInput(loginName);
                byte[] buffers = new byte[1024];
                int idx = 0;
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                while ((idx = fileInputStream.read(buffers)) > 0) {
                    bytes.write(buffers, 0, idx);
                }
                fileInputStream.close();
                String str = bytes.toString();
                loginMode = new Gson().fromJson(str, LoginMode.class);
            } catch (Exception e) {
            }
            if (loginMode == null) {
                loginMode = new LoginMode();
            }
        }
        return loginMode;
    }

    public static void setMode(Context context, LoginMode mode) {
        // Unlike the other stores' setters, this one does not reject null: null clears the cache
        // and is still handed to Gson.
        loginMode = mode;
        try {
            FileOutputStream outputStream = context.openFileOutput(loginName, Context.MODE_PRIVATE);

            String string = new Gson().toJson(mode);
            outputStream.write(string.getBytes());

            outputStream.flush();
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clear(Context context) {
        loginMode = null;

        File tem = new File(context.getFilesDir(), loginName);
        if (tem.exists())
            tem.delete();
    }

}
