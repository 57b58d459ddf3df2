/*
 * Posted to the UI thread by EditImageShareListener: error -1 calls shareCanceled on the activity,
 * and any other code calls shareFailed.
 */
package com.renritor.yqq.activity;

class EditImageFailTask implements Runnable {

	final EditImageShareListener mlistener;

	final int error;

	EditImageFailTask(EditImageShareListener editimageshareliste, int i) {
		mlistener = editimageshareliste;
		error = i;
	}

	public void run() {
		if (error == -1) {
			mlistener.activity.shareCanceled();
		} else {
			mlistener.activity.shareFailed();
		}
	}
}
