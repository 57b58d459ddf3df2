/*
 * Posted to the UI thread by ArticleUiListener on success, it reports share code 2 with
 * QApplication.FromQZONE.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QApplication;

class ArticleQzoneTask implements Runnable {

	final ArticleUiListener listener;

	ArticleQzoneTask(ArticleUiListener listener) {
		this.listener =listener;
	}

	public void run() {
		listener.activity.shareSucceed(2, QApplication.FromQZONE);
	}
}
