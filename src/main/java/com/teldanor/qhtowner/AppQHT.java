/*
 * Application subclass that starts the app. On creation it stores itself as a static singleton and
 * opens the shared preferences. It then loads login state and reminder flags, sets device fields
 * used by BaseClient, and initializes the gallery picker and the push and map SDKs. It also owns
 * the login flag, broadcasting success or failure to listeners, and moves user data between Config
 * and LoginMode.
 */
package com.teldanor.qhtowner;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.mode.CarCertifcatMode;
import com.teldanor.qhtowner.mode.CarStatsMode;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.utils.Config;

import java.util.Date;

public class AppQHT extends Application {


    /**
     * Cached copy of the login flag; setLogin keeps it and Config in step.
     */
    private boolean isLogin;

    public static final String LoginSuccAction = "com.teldanor.shipper.AppQHT.LoginSucc";
    public static final String LoginFailAction = "com.teldanor.shipper.AppQHT.LoginFail";

    public boolean remindVibrate;
    public boolean remindSound;
    public boolean remindNewMsg;
    /**
     * Set in onCreate; getAppQHT returns null before that.
     */
    private static AppQHT appQHT;

    /**
     * Static so any class can reach the "order" preferences once onCreate has run.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static AppQHT getAppQHT() {
        return appQHT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Date start = new Date();
        if (appQHT == null)
            appQHT = this;
        preferences = getSharedPreferences("order", MODE_PRIVATE);
        editor = preferences.edit();
        init();
        Date end = new Date();
        // Logs how many milliseconds startup took, measured across init().
        Sysout.out("\t\t初始化Application,耗时:" + (end.getTime() - start.getTime()) + "毫秒");
    }

    //初始化配置
    public void init() {
        isLogin = Config.isLogin();
        remindNewMsg = Config.isRemindNewMsg();
        remindVibrate = Config.isRemindVibrate();
        remindSound = Config.isRemindSound();
        TelephonyManager phoneServie = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // BaseClient puts this value in every request and uses it as the signing key, so it must
        // be set before any request is sent.
        BaseClient.imei = phoneServie.getDeviceId();
        BaseClient.appVersion = OtherUtils.getAppVerName(this);
        ImgSelectConfig.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JPushInterface.init(getApplicationContext());
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);  //解决地图定位位置偏移;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Persists the flag through Config; only a true value broadcasts LoginSuccAction, and clearing
     * it sends nothing.
     */
    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
        Config.setLogin(isLogin);
        if (isLogin)
            sendBroadcast(new Intent(LoginSuccAction));
    }

    public void loginFail() {
        sendBroadcast(new Intent(LoginFailAction));
    }

    /**
     * 重置所有本地数据(例如用于重新登陆时)
     */
    public void clearConfig() {
        Config.clear();
        CarCertifcatMode.clear(this);
        CarStatsMode.clear(this);
        LoginMode.clear(this);
    }

    /**
     * 获取登陆用户数据
     */
    public LoginMode getLoginMode() {
        // Fields missing from the stored LoginMode are filled from Config: an empty header URL, an
        // empty phone, or an id of zero or less.
        LoginMode loginMode = LoginMode.getMode(this);
        if (TextUtils.isEmpty(loginMode.getUserHeaderUrlStr())) {
            loginMode.setUserHeaderUrl(Config.getIcon());
        }
        if (TextUtils.isEmpty(loginMode.userPhone)) {
            loginMode.userPhone = Config.getTel();
        }
        if (loginMode.id <= 0) {
            loginMode.id = Config.getUserId();
        }
        return loginMode;
    }

    /**
     * 进行数据本地存储
     */
    public void setLoginMode(LoginMode loginMode) {
        // A null argument is ignored, leaving both stores unchanged.
        if (loginMode != null) {
            Config.setIcon(loginMode.getUserHeaderUrlStr());
            Config.setTel(loginMode.userPhone);
            Config.setUserId(loginMode.id);
            LoginMode.setMode(this, loginMode);
        }
    }

}
