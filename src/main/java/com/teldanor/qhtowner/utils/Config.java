/*
 * Stores account data and app settings in two private SharedPreferences files, reached through the
 * application object. The UserMsg file holds session id, phone number, password, login flag, icon
 * and user id. The Setting file holds two code-send timestamps and three reminder switches. Every
 * write uses commit, so it is saved before the setter returns. For a key that was never written,
 * the getters return an empty string, 0, false for the login flag, or true for the reminders.
 */
package com.teldanor.qhtowner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldanor.applibs.utils.TextUtils;
import com.teldanor.qhtowner.AppQHT;

import java.util.Date;

public class Config {
	/**
	 * File for account data; clear wipes it along with Setting.
	 */
	private static final String UserMsg = "AppQHT.qhtshipper";
	/**
	 * File for the timestamps and the reminder switches.
	 */
	private static final String Setting = "AppQHT.qhtshipper2";

	public static void setSessionId(String sessionId) {
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE);
		sp.edit().putString("sessionId", sessionId).commit();
	}

	public static String getSessionId() {
		return AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE).getString("sessionId", "");
	}

	/**
	 * Empty values are skipped, as in setPassword and setIcon, so a stored value can't be blanked
	 * here; only clear removes it.
	 */
	public static void setTel(String tel) {
		if (!TextUtils.isEmpty(tel)) {
			SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE);
			sp.edit().putString("tel", tel).commit();
		}
	}

	public static String getTel() {
		return AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE).getString("tel", "");
	}

	public static void setPassword(String password) {
		if (!TextUtils.isEmpty(password)) {
			SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE);
			sp.edit().putString("password", password).commit();
		}
	}

	public static String getPassword() {
		return AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE).getString("password", "");
	}

	public static boolean isLogin() {
		return AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE).getBoolean("isLogin", false);
	}

	public static void setLogin(boolean isLogin) {
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE);
		sp.edit().putBoolean("isLogin", isLogin).commit();
	}

	public static String getIcon() {
		return AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE).getString("Icon", "");
	}

	public static void setIcon(String Icon) {
		if (!TextUtils.isEmpty(Icon)) {
			SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE);
			sp.edit().putString("Icon", Icon).commit();
		}
	}

	/**
	 * Ids of 0 or below are not written, so getUserId returns 0 only when no id was ever stored or
	 * after clear.
	 */
	public static void setUserId(long id) {
		if (id > 0) {
			SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE);
			sp.edit().putLong("id", id).commit();
		}
	}

	public static long getUserId() {
		return AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE).getLong("id", 0);
	}

	/**
	 * Stores the current time in milliseconds since the epoch; getSendCodeTime returns 0 until
	 * this has run.
	 */
	public static void setSendCodeTime() {
		long sendCodeTime = new Date().getTime();
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE);
		sp.edit().putLong("sendCodeTime", sendCodeTime).commit();
	}

	public static long getSendCodeTime() {
		return AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE).getLong("sendCodeTime", 0);
	}

	/**
	 * Same as setSendCodeTime but under its own key, so the two timestamps are kept apart.
	 */
	public static void setSendCodeTime2() {
		long sendCodeTime = new Date().getTime();
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE);
		sp.edit().putLong("sendCodeTime2", sendCodeTime).commit();
	}

	public static long getSendCodeTime2() {
		return AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE).getLong("sendCodeTime2", 0);
	}

	/**
	 * Reminders default to on: this returns true until setRemindNewMsg(false) has been called.
	 */
	public static boolean isRemindNewMsg() {
		return AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE).getBoolean("remindNewMsg", true);
	}

	public static void setRemindNewMsg(boolean remindNewMsg) {
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE);
		sp.edit().putBoolean("remindNewMsg", remindNewMsg).commit();
	}

	public static boolean isRemindVibrate() {
		return AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE).getBoolean("remindVibrate", true);
	}

	public static void setRemindVibrate(boolean remindVibrate) {
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE);
		sp.edit().putBoolean("remindVibrate", remindVibrate).commit();
	}

	public static boolean isRemindSound() {
		return AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE).getBoolean("remindSound", true);
	}

	public static void setRemindSound(boolean remindSound) {
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE);
		sp.edit().putBoolean("remindSound", remindSound).commit();
	}

	/**
	 * Wipes both files, which sets isLogin back to false and resets every reminder to its default
	 * of true.
	 */
	public static void clear() {
		SharedPreferences sp = AppQHT.getAppQHT().getSharedPreferences(Setting, Context.MODE_PRIVATE);
		sp.edit().clear().commit();
		AppQHT.getAppQHT().getSharedPreferences(UserMsg, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
