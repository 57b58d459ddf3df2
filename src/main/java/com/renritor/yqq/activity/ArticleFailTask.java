/*
 * Runs on the UI thread for ArticleUiListener failures: code -1 calls shareCanceled, and any other
 * code calls shareFailed.
 */
package com.renritor.yqq.activity;

class ArticleFailTask implements Runnable {

	final ArticleUiListener listener;

	final int error;

	ArticleFailTask(ArticleUiListener listener, int i) {
		this.listener = listener;
		error = i;
	}

	public void run() {
		if (error == -1) {
			listener.activity.shareCanceled();
		} else {
			listener.activity.shareFailed();
		}
	}
}
