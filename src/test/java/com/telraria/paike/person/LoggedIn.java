/*
 * Copies the user record that StandInServer holds for a mobile into UserPrefs field by field, so a
 * test starts logged in without going through the login screen. It returns that record so tests
 * can compare against it. optString writes an empty string for any missing field.
 */
package com.telraria.paike.person;

import com.telraria.paike.prefs.UserPrefs;

import org.json.JSONObject;

import standin.StandInServer;

/** Test support: stores the stand-in's user with this mobile in UserPrefs, as ConfirmActivity stores a logged-in user. */
public final class LoggedIn {
	private LoggedIn() {
	}

	public static JSONObject as(String mobile) {
		JSONObject user = StandInServer.state.userByMobile(mobile);
		UserPrefs.saveAccount(user.optString("uid"));
		UserPrefs.setUid(user.optString("uid"));
		UserPrefs.setUkey(user.optString("ukey"));
		// Avatars are stored with a <baseUrl> placeholder, which is replaced with the running
		// server's address.
		UserPrefs.setAvatar(user.optString("avatar").replace("<baseUrl>", StandInServer.baseUrl()));
		UserPrefs.setRealname(user.optString("realname"));
		UserPrefs.setMobile(user.optString("mobile"));
		// The balance UserPrefs holds comes from the record's brokerage field.
		UserPrefs.setMoney(user.optString("brokerage"));
		UserPrefs.setNikename(user.optString("nickname"));
		UserPrefs.setMail(user.optString("mail"));
		UserPrefs.setWechat(user.optString("wechat"));
		UserPrefs.setAlipay(user.optString("alipay"));
		return user;
	}
}
