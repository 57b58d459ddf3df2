/*
 * Posted to the UI thread by GoodsUiListener on success, it reports share code 2 with
 * QApplication.FromQZONE to the goods activity.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QApplication;

class GoodsQzoneTask implements Runnable {

	final GoodsUiListener listener;

	GoodsQzoneTask(GoodsUiListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.goodactivity.shareSucceed(2, QApplication.FromQZONE);
	}
}
