package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's UserInfo: reaches no QQ server. getUserInfo answers, on the main
 * thread, a profile in the SDK's shape (ret 0, nickname, figureurl_qq_1/2, gender) naming the
 * signed-in openid; no picture.
 */
public class UserInfo {

	private QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		final JSONObject profile = new JSONObject();
		try {
			String openId = token.getOpenId();
			profile.put("ret", 0);
			profile.put("msg", "");
			profile.put("nickname", "QQ用户" + openId.substring(Math.max(0, openId.length() - 4)));
			profile.put("gender", "");
			profile.put("figureurl_qq_1", "");
			profile.put("figureurl_qq_2", "");
		} catch (JSONException e) {
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(profile);
			}
		});
	}
}
