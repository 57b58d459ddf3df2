/*
 * Posted to the UI thread by EditShareUiListener: error -1 calls shareCanceled on
 * EditShareActivity, and any other code calls shareFailed.
 */
package com.renritor.yqq.activity;

class EditShareFailTask implements Runnable {

	final EditShareUiListener listener;

	final int error;

	EditShareFailTask(EditShareUiListener listener, int i) {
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
