/*
 * Runnable that sends an empty message with what 0 to the web activity's uiHandler each time it
 * runs.
 */
package com.renritor.yqq.activity;

class PostMessageRunnable implements Runnable {
	final OrignalWebActivity activity;
	PostMessageRunnable(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		activity.uiHandler.sendEmptyMessage(0);
	}
}
