package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Weibo SDK's WeiboShareSDK and its share API. No Weibo is reached. As Weibo does
 * after a post, sendRequest answers success (errCode 0, the request's transaction) by starting
 * the app's activity that takes the action ACTION_SDK_REQ_ACTIVITY, with the response in the
 * intent; handleWeiboResponse hands such a response to the handler.
 */
public class WeiboShareSDK {

	static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";

	static final String EXTRA_TRANSACTION = "_weibo_transaction";

	static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new WeiboShareAPI(context.getApplicationContext());
	}

	static class WeiboShareAPI implements IWeiboShareAPI {

		private Context context;

		WeiboShareAPI(Context context) {
			this.context = context;
		}

		public boolean registerApp() {
			return true;
		}

		public boolean sendRequest(BaseRequest request) {
			Intent intent = new Intent(ACTION_SDK_REQ_ACTIVITY);
			intent.setPackage(context.getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_TRANSACTION, request.transaction);
			intent.putExtra(EXTRA_ERR_CODE, 0);
			context.startActivity(intent);
			return true;
		}

		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TRANSACTION)) {
				return false;
			}
			BaseResponse resp = new BaseResponse();
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
			handler.onResponse(resp);
			return true;
		}
	}
}
