/*
 * Forwards message 1 to the activity's onFinishLoadData on the handler's thread. Every other
 * message code is ignored.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

class QiangQiangQuanHandler extends Handler {
	final QiangQiangQuanActivity activity;
	
	QiangQiangQuanHandler(QiangQiangQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.onFinishLoadData();
			
			break;

		default:
			break;
		}
	}
}
