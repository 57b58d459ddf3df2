package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory and its IWXAPI. No WeChat is reached. As WeChat does
 * after a request, sendReq answers success (errCode 0, the request's transaction) by starting the
 * app's <package>.wxapi.WXEntryActivity with the response in the intent; handleIntent hands such
 * a response to the handler. openWXApp reports WeChat as opened.
 */
public class WXAPIFactory {

	static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context.getApplicationContext());
	}

	static class WXApi implements IWXAPI {

		private Context context;

		WXApi(Context context) {
			this.context = context;
		}

		public boolean registerApp(String appId) {
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_TRANSACTION)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
			handler.onResp(resp);
			return true;
		}

		public boolean sendReq(BaseReq req) {
			Intent intent = new Intent();
			intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			intent.putExtra(EXTRA_ERR_CODE, 0);
			context.startActivity(intent);
			return true;
		}

		public boolean openWXApp() {
			return true;
		}
	}
}
