/*
 * Base for server requests: a subclass supplies the URL and the JSON parameters, and postRequest
 * sends them as a signed form POST. Fixed device fields plus the JSON as bizContent are signed
 * with the device id. The request carries the session cookie when the user is logged in and is
 * queued on a dispatcher shared by all clients. Replies are parsed, checked for a forced logout
 * and verified against the returned signature, then posted to a main-thread handler that calls the
 * RequestBack. stop() cancels the call, and a cancellation is reported through onCanceled rather
 * than onFailure.
 */
package com.teldanor.qhtowner;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.service.LoginServie;
import com.teldanor.qhtowner.utils.Config;
import com.teldanor.qhtowner.utils.HttpBodyUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务器基类
 */

public abstract class BaseClient {
    /**
     * Device id, set by AppQHT.init; used both as a form field and as the signing key.
     */
    public static String imei;
    public static String osVersion = Build.VERSION.SDK;
    public static String appVersion;
    public static int appType = 2;//0：浏览器 1：手机网页 2：安卓app
    public static String sign_type = "MD5";
    public static boolean addSign = true;
    /**
     * Shared by every client, so all requests run on one pool with five core threads.
     */
    private static Dispatcher dispatcher;

    /**
     * Bound to the main looper, so RequestBack methods run on the UI thread even though OkHttp
     * calls back on a worker thread.
     */
    protected Handler handler = new ClientHandler(Looper.getMainLooper());
    /**
     * The in-flight call; cleared when a reply or failure arrives, and checked by stop().
     */
    protected Call call;
    public boolean isStop;
    protected OkHttpClient okHttpClient;
    protected RequestBack requestBack;
    protected String cookie;
    /**
     * Per-request id, regenerated on every postAsyn call.
     */
    protected String rid;


    public static Dispatcher getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new Dispatcher(new ScheduledThreadPoolExecutor(5));
        }

        return dispatcher;
    }

    /**
     * Each client gets its own OkHttpClient with a 600-second (ten-minute) connect timeout, but
     * all clients share one dispatcher.
     */
    public OkHttpClient getOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(600, TimeUnit.SECONDS);
        okHttpClient.setDispatcher(getDispatcher());
        return okHttpClient;
    }

    protected Context context;

    public BaseClient(Context context) {
        okHttpClient = getOkHttpClient();
        AppQHT app = AppQHT.getAppQHT();
        // A null context falls back to the application, so the resources for error texts stay
        // reachable.
        this.context = (context != null) ? context : app;
        // Needs AppQHT.onCreate to have run; the cookie is read only when logged in, and otherwise
        // requests go without it.
        if (app.isLogin()) {
            cookie = Config.getSessionId();
        }

    }

    /**
     * 请求服务端方法入口(以字符串方式)
     */
    public void postRequest(RequestBack requestBack) {
        String url = getUrl();
        JSONObject object = getJsonObject();
        postAsyn(url, object, requestBack);
    }


    /**
     * 异步请求服务
     */
    public void postAsyn(final String url, JSONObject jsonObject, final RequestBack requestBack) {
        isStop = false;
        // A UUID without its four dashes, giving a 32-character hex id.
        rid = UUID.randomUUID().toString().replace("-", "");
        Sysout.v("-----url-----", url);
        this.requestBack = requestBack;

        final String json = jsonObject.toString();
        Map<String, String> map = new HashMap<>();
        map.put("rid", rid);
        map.put("imei", imei);
        map.put("osVersion", osVersion);
        map.put("appVersion", appVersion);
        map.put("appType", "" + appType);
        map.put("sign_type", sign_type);
        map.put("addSign", "" + addSign);
        map.put("bizContent", json);

        // The signature covers every field above and is added afterwards, so it is not part of its
        // own input.
        String contentSign = HttpBodyUtils.addSign(map, imei);
        map.put("sign", contentSign);

        Log.e("lxr", "json_head==" + new Gson().toJson(map));
        FormEncodingBuilder builder = new FormEncodingBuilder();
        Set<String> set = map.keySet();
        // HashMap order is not fixed, so form fields may appear in any order.
        for (String key : set) {
            builder.add(key, map.get(key));
        }
        final RequestBody requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        if (!TextUtils.isEmpty(cookie)) {
            // The stored session id is sent as the sid cookie.
            requestBuilder.addHeader("Cookie", "sid=" + cookie);
        }
        final Request request = requestBuilder.url(url).post(requestBody)
                .build();
        Sysout.v("----headers----", request.headers().toString());
        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                call = null;
                Message msg = new Message();
                Bundle data = new Bundle();
                msg.obj = e;
                // Only an exception whose message is exactly "Socket closed" or "Canceled" counts
                // as a cancellation; a null exception, as passed from a non-success reply, is
                // reported as a network error.
                if (e == null || !("Socket closed".equals(e.getMessage()) || "Canceled".equals(e.getMessage()))) { //链接异常
                    data.putString("text", context.getResources().getString(R.string.remind_net_err));
                    msg.what = HandlerOnFailure;
                } else {
                    Sysout.v("---网络请求---", "------请求取消-----");
                    data.putString("text", context.getResources().getString(R.string.remind_net_close));
                    msg.what = HandlerOnCanceled;
                }
                msg.setData(data);
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = new Message();
                    Bundle data = new Bundle();
                    // Reads the whole body as one string, which consumes the stream.
                    String json = response.body().string();
                    Map<String, String> map = new HashMap<>();
                    Sysout.out("---json---" + json.replaceAll("", " "));
                    Log.e("lxr", "---url--- " + url);
                    Log.e("lxr", "---json--- " + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Each top-level value is stored in its string form, so nested objects
                        // become JSON text before the signature is recomputed.
                        Iterator<String> itrator = jsonObject.keys();
                        String key;
                        while (itrator.hasNext()) {
                            key = itrator.next();
                            map.put(key, jsonObject.getString(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        data.putString("text", context.getResources().getString(R.string.remind_server_err));
                        msg.setData(data);
                        msg.what = HandlerOnFailure;
                        msg.obj = e;
                        handler.sendMessage(msg);
                        return;
                    }

                    String tmp = null;
                    // The returned signature is removed first, so the recomputed one is built from
                    // the other fields only, the same way the request was signed.
                    String sign = map.remove("sign");
                    BaseRet baseModo = jsonToMode(json);

                    // A forced logout ends here as a failure carrying the server message, without
                    // any signature check.
                    if (isLogout(baseModo)) {//账号状态校验
                        Sysout.v("---BaseClient---", "--注销--");
                        data.putString("text", baseModo.ret_msg);
                        msg.setData(data);
                        msg.what = HandlerOnFailure;
                    } else {//处理验证
                        boolean isSkipSign = baseModo.isSkipSign();
                        if (isSkipSign) {
                            Sysout.v("---BaseClient---", "--不验证--");
                        } else {
                            tmp = HttpBodyUtils.addSign(map, imei);
                        }

                        // Verification fails when the signature is missing or differs; isSkipSign
                        // bypasses it entirely.
                        if (!isSkipSign && (sign == null || !sign.equals(tmp))) {
                            Sysout.v("---BaseClient---", "--验证失败--");
                            data.putString("text", context.getResources().getString(R.string.remind_net_err));
                            msg.setData(data);
                            msg.what = HandlerOnFailure;
                        } else {
                            Sysout.v("---BaseClient---", "--succ--");
                            msg.what = HandlerOnResponse;
                            // Only verified replies reach onResponse, as the parsed BaseRet.
                            msg.obj = baseModo;
                        }
                    }
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                    // A reply outside the 2xx range goes through the failure path with a null
                    // exception, which shows the network error text.
                    onFailure(null, null);
                }
                // Cleared after dispatch, so stop() no longer cancels a finished call.
                call = null;
            }
        });
    }

    /**
     * 字符串转化成BaseRet
     */
    public BaseRet jsonToMode(String json) {
        // Gson parses the reply; any parsing exception yields an empty BaseRet whose message is
        // the server error text.
        BaseRet baseModo = null;
        try {
            Gson gson = new Gson();
            baseModo = gson.fromJson(json, BaseRet.class);
        } catch (Exception e) {
            baseModo = new BaseRet();
            baseModo.ret_msg = context.getResources().getString(R.string.remind_server_err);
        }
        return baseModo;
    }

    /**
     * 设置cookie
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * 判断账号是否已被注销,是则重新登录
     */
    protected boolean isLogout(BaseRet baseModel) {
        String code = baseModel.ret_code;
        // Return code "1111" marks the account as logged out: the login flag is cleared and
        // LoginServie is started to sign in again.
        if ("1111".equals(code)) {
            AppQHT.getAppQHT().setLogin(false);
            context.startService(new Intent(context, LoginServie.class));
            return true;
        }
        return false;
    }

    /**
     * 获取服务端地址
     */
    public abstract String getUrl();

    /**
     * 获取服务器参数
     */
    public abstract JSONObject getJsonObject();

    public RequestBack getRequestBack() {
        return requestBack;
    }

    /**
     * 网络请求回调
     */
    public interface RequestBack {
        void onResponse(BaseRet baseModo);

        void onFailure(String errMsg, IOException e);

        void onCanceled(String text);

    }

    /**
     * Message codes for the handler, matched in ClientHandler.
     */
    public static final int HandlerOnResponse = 1;
    public static final int HandlerOnFailure = 2;
    public static final int HandlerOnCanceled = 3;

    public class ClientHandler extends Handler {
        public ClientHandler() {
            super();
        }

        public ClientHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // With no callback set, results are dropped.
            if (requestBack != null) {
                Bundle data = msg.getData();
                String errMsg;
                switch (msg.what) {
                    case HandlerOnResponse:
                        BaseRet baseModo = (BaseRet) msg.obj;
                        requestBack.onResponse(baseModo);
                        break;
                    case HandlerOnFailure:
                        // 解析失败时obj为JSONException,不是IOException
                        IOException e = msg.obj instanceof IOException ? (IOException) msg.obj : null;
                        errMsg = data.getString("text");
                        requestBack.onFailure(errMsg, e);
                        break;
                    case HandlerOnCanceled:
                        errMsg = data.getString("text");
                        requestBack.onCanceled(errMsg);
                        break;

                }
            }
        }
    }

    /**
     * A cancelled call arrives at onFailure, which reports it through onCanceled when its message
     * matches; isStop stays true until the next postAsyn.
     */
    public void stop() {
        if (call != null) {
            call.cancel();
        }
        isStop = true;
    }
}
