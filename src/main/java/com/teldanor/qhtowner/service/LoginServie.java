/*
 * Logs in again without user input, using the phone number and password stored in Config, but only
 * when both are stored. A reply that is ok is parsed from JSON into a LoginMode, its session id is
 * saved, and the application object is marked as logged in. A failed request or a reply that is
 * not ok calls the application's loginFail instead. A cancelled request does nothing.
 */
package com.teldanor.qhtowner.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;
import com.teldanor.qhtowner.BaseClient;
import com.teldanor.qhtowner.BaseRet;
import com.teldanor.qhtowner.mode.LoginMode;
import com.teldanor.qhtowner.network.LoginRequest;
import com.teldanor.qhtowner.utils.Config;

import java.io.IOException;

public class LoginServie extends Service {
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		String tel = Config.getTel();
		String pwd = Config.getPassword();
		if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(pwd)) {
			LoginRequest request = new LoginRequest(this, tel, pwd);
			request.postRequest(new BaseClient.RequestBack() {
				public void onFailure(String errMsg, IOException e) {
					AppQHT appQHT = AppQHT.getAppQHT();
					appQHT.loginFail();
				}

				public void onCanceled(String msg) {
				}

				public void onResponse(BaseRet baseRet) {
					if (baseRet.isOk()) {
						LoginMode loginMode = new Gson().fromJson(baseRet.bizRes, LoginMode.class);
						Config.setSessionId(loginMode.sessionId);
						AppQHT appQHT = AppQHT.getAppQHT();
						appQHT.setLoginMode(loginMode);
						appQHT.setLogin(true);
					} else {
						// Sends a rejected reply down the same failure path, so loginFail runs for
						// network errors and refused logins alike.
						onFailure(null, null);
					}
				}
			});
		}
	}
}
