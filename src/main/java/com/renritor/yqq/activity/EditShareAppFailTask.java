/*
 * Posted to the UI thread by EditShareAppUiListener: error -1 calls shareCanceled on
 * EditShareAPPActivity, and any other code calls shareFailed.
 */
package com.renritor.yqq.activity;

class EditShareAppFailTask implements Runnable {

	final EditShareAppUiListener listener;

	final int error;

	EditShareAppFailTask(EditShareAppUiListener listener, int i) {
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
