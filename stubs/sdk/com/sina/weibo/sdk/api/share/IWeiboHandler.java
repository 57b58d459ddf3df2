package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's handler of share responses (the app's wxapi.WeiboBackActivity).
 */
public interface IWeiboHandler {

	public interface Response {

		void onResponse(BaseResponse baseResp);
	}
}
