package com.renritor.yqq.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo sign-in and sharing: the signed-in session, posts through the share api (results come
 * back to wxapi.WeiboBackActivity), and the sign-in result that an activity receives.
 */
public class WeiboWrapper {

	private static WeiboWrapper instance;

	final Context context;

	/** Shares go out through it; wxapi.WeiboBackActivity hands its responses back. */
	public IWeiboShareAPI mWeiboShareAPI;

	WeiboWrapper(Context context) {
		this.context = context.getApplicationContext();
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this.context, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();
	}

	public boolean isAuthorized() {
		return accessToken != null && accessToken.isSessionValid();
	}

	/**
	 * Posts the text (and the picture file, when imagePath is not empty); the response comes back
	 * to WeiboBackActivity with a transaction that starts with the prefix.
	 */
	public void shareContentWithImage(Activity activity, String content, String imagePath, String prefix) {
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = new TextObject();
		message.textObject.text = content;
		if (imagePath != null && imagePath.length() > 0) {
			message.imageObject = new ImageObject();
			message.imageObject.imagePath = imagePath;
		}
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = prefix + System.currentTimeMillis();
		request.multiMessage = message;
		mWeiboShareAPI.sendRequest(request);
	}

	public static WeiboWrapper getInstance(Context context) {
		if (instance == null) {
			instance = new WeiboWrapper(context);
		}
		return instance;
	}

	/** Nothing is being signed in here yet, so the result is not read. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	Oauth2AccessToken accessToken;

	/** Weibo sign-in: the signed-in uid and token become the SNSUser (failure 1, cancel 4). */
	public void authorize(Activity activity, final AuthListener listener) {
		SsoHandler handler = new SsoHandler(activity, new WeiboAuth(activity, "YOUR_WEIBO_APP_KEY",
				"http://www.example/weibo", "all"));
		handler.authorize(new com.sina.weibo.sdk.auth.WeiboAuthListener() {
			public void onComplete(Bundle values) {
				accessToken = Oauth2AccessToken.parseAccessToken(values);
				if (accessToken == null || !accessToken.isSessionValid() || accessToken.getUid() == null) {
					accessToken = null;
					listener.onFail(1);
					return;
				}
				SNSUser user = new SNSUser();
				user.id = accessToken.getUid();
				user.token = accessToken.getToken();
				user.name = "微博用户" + user.id.substring(Math.max(0, user.id.length() - 4));
				listener.onSuccess(user);
			}

			public void onWeiboException(WeiboException e) {
				listener.onFail(1);
			}

			public void onCancel() {
				listener.onFail(4);
			}
		});
	}

	public void unAuthorize() {
		accessToken = null;
	}
}
