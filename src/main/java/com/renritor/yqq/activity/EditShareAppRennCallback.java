/*
 * Maps Renren SDK results onto EditShareAPPActivity. A failure calls shareFailed and ignores both
 * strings, while a success logs the response and calls shareSucceed. Neither callback switches
 * threads.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QLog;
import com.renn.rennsdk.RennExecutor.CallBack;
import com.renn.rennsdk.RennResponse;

class EditShareAppRennCallback implements CallBack {

	final EditShareAPPActivity activity;

	EditShareAppRennCallback(EditShareAPPActivity editsharedapplication) {
		activity = editsharedapplication;
	}

	@Override
	public void onFailed(String string, String s) {
		activity.shareFailed();
	}

	@Override
	public void onSuccess(RennResponse rennresponse) {
		QLog.LOGD((new StringBuilder("response:")).append(rennresponse.toString()).toString());
		QLog.LOGD("分享成功");
		activity.shareSucceed();
	}
}
