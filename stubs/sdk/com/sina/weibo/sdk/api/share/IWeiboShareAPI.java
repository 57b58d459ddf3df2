package com.sina.weibo.sdk.api.share;

import android.content.Intent;

/**
 * Stand-in for the Weibo SDK's share API (made by WeiboShareSDK.createWeiboAPI).
 */
public interface IWeiboShareAPI {

	boolean registerApp();

	boolean sendRequest(BaseRequest request);

	boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
