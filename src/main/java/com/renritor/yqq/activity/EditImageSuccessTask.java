/*
 * Posted by EditImageShareListener on success; its run body makes no call on the activity.
 */
package com.renritor.yqq.activity;

class EditImageSuccessTask implements Runnable {

	final EditImageShareListener shareListener;

	EditImageSuccessTask(EditImageShareListener editimageshareliste) {
		shareListener = editimageshareliste;
	}

	public void run() {
	}
}
