/*
 * Posted to the UI thread by EditShareAppUiListener on success, it calls shareSucceed on the
 * activity.
 */
package com.renritor.yqq.activity;

class EditShareAppSuccessTask implements Runnable {

	final EditShareAppUiListener listener;

	EditShareAppSuccessTask(EditShareAppUiListener listener) {
		this.listener = listener;
	}

	public void run() {
		listener.activity.shareSucceed();
	}
}
