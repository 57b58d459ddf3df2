/*
 * Posted to the UI thread by EditShareUiListener on success, it calls shareSucceed on
 * EditShareActivity.
 */
package com.renritor.yqq.activity;

class EditShareSuccessTask implements Runnable {

	final EditShareUiListener listener;

	EditShareSuccessTask(EditShareUiListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.shareSucceed();
	}
}
