/*
 * Turns the QQ user-info reply into an SNSUser, taking id and token from the session that
 * LoginListener saved on the wrapper, and reports through the wrapper; an error gives code 1, a
 * cancel 4.
 */
package com.renritor.yqq.sns;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * The QQ user's data ({"nickname","figureurl_qq_2"}) becomes the signed-in SNSUser.
 */
class UserInfoListener implements IUiListener {

	final TencentWrapper wrapper;
	final AuthListener listener;

	UserInfoListener(TencentWrapper wrapper, AuthListener listener) {
		this.wrapper = wrapper;
		this.listener = listener;
	}

	@Override
	public void onComplete(Object response) {
		// A reply that is not a JSONObject is read as an empty object, so name and avatar become
		// empty strings.
		JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
		SNSUser user = new SNSUser();
		user.id = wrapper.openId;
		user.token = wrapper.accessToken;
		user.name = json.optString("nickname");
		user.avatar = json.optString("figureurl_qq_2");
		TencentWrapper.reportAuthSucceeded(wrapper, user, listener);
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
