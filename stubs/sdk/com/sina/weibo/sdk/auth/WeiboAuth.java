package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's app sign-in settings (app key, redirect url, scope).
 */
public class WeiboAuth {

	Context context;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}
}
