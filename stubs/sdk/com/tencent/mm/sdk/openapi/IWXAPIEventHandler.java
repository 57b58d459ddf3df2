package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's event handler (the app's wxapi.WXEntryActivity).
 */
public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
