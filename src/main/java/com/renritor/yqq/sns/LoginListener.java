package com.renritor.yqq.sns;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ sign-in: when it is done the user's data is fetched; a failure reports 1, a cancel 4.
 */
class LoginListener implements IUiListener {

	final TencentWrapper wrapper;
	final AuthListener listener;
	final Activity activity;

	LoginListener(TencentWrapper wrapper, AuthListener listener, Activity activity) {
		this.wrapper = wrapper;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		// the session ({openid, access_token, expires_in}) is kept before the user's data is asked for
		JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
		wrapper.openId = json.optString("openid", null);
		wrapper.accessToken = json.optString("access_token", null);
		wrapper.expiresIn = json.optLong("expires_in");
		wrapper.savePreferences();
		TencentWrapper.requestUserInfo(wrapper, activity, listener);
	}

	@Override
	public void onError(UiError e) {
		TencentWrapper.reportAuthFailed(wrapper, 1, listener);
	}

	@Override
	public void onCancel() {
		TencentWrapper.reportAuthFailed(wrapper, 4, listener);
	}
}
