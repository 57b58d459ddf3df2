package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ SDK's Tencent: reaches neither QQ nor its servers. It keeps the session
 * like the SDK (openid, token, expiry = now + expires_in seconds). login signs in at once: the
 * openid is made once per install and kept in preferences, the token is new at each login; it
 * sets them on itself and answers {ret, openid, access_token, expires_in} to the listener.
 * Shares answer {ret: 0}. Every answer goes to the listener on the main thread.
 */
public class Tencent {

	private String appId;

	private Context context;

	private String openId;

	private String accessToken;

	private long expireTime;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context.getApplicationContext();
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}

	/**
	 * expiresIn is in seconds from now; null or an unreadable value gives an expired session.
	 */
	public void setAccessToken(String token, String expiresIn) {
		accessToken = token;
		expireTime = 0;
		if (expiresIn != null) {
			try {
				expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
			} catch (NumberFormatException e) {
			}
		}
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expireTime;
	}

	public QQToken getQQToken() {
		return new QQToken(appId, openId, accessToken);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		SharedPreferences pref = context.getSharedPreferences("qq_sdk_standin", Context.MODE_PRIVATE);
		String id = pref.getString("openid", null);
		if (id == null) {
			id = newId();
			pref.edit().putString("openid", id).commit();
		}
		String token = newId();
		String expiresIn = "7776000";
		setOpenId(id);
		setAccessToken(token, expiresIn);
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", id);
			response.put("access_token", token);
			response.put("expires_in", expiresIn);
		} catch (JSONException e) {
		}
		complete(listener, response);
		return 0;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, shareResult());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, shareResult());
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
		expireTime = 0;
	}

	private static JSONObject shareResult() {
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
		} catch (JSONException e) {
		}
		return response;
	}

	private static void complete(final IUiListener listener, final Object response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
