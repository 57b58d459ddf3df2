/*
 * Applies the outcome of the try-report request on the looper of the thread that created the
 * handler. Message 1 shows the loaded report with the author's nickname in the title. Message 2
 * keeps the progress dialog up with a retry text.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 处理网络数据返回
 */
class PreviewTryReportHandler extends Handler {
	final PreviewTryReportActivity activity;

	PreviewTryReportHandler(PreviewTryReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			// Relies on reportData having been stored by the response listener before message 1
			// was sent.
			activity.titleText.setText(activity.reportData.user.nickname + "的试用报告");
			activity.showReport();
			break;
		case 2:
			activity.progressDialog.setMessage("网络出现错误，请重新请求");
			break;
		default:
			break;
		}
	}
}
