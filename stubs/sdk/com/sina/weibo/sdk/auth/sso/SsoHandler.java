package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK's SsoHandler: reaches neither Weibo nor its servers. authorize signs
 * in at once and hands the listener, on the main thread, uid, access_token and expires_in; the
 * uid is made once per install and kept in preferences, the token is new at each sign-in.
 */
public class SsoHandler {

	private WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.weiboAuth = weiboAuth;
	}

	public void authorize(final WeiboAuthListener listener) {
		SharedPreferences pref = weiboAuth.getContext().getSharedPreferences("weibo_sdk_standin", Context.MODE_PRIVATE);
		String uid = pref.getString("uid", null);
		if (uid == null) {
			uid = String.valueOf(1000000000L + (UUID.randomUUID().getLeastSignificantBits() & 0x7fffffffL));
			pref.edit().putString("uid", uid).commit();
		}
		final Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "157679999");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
