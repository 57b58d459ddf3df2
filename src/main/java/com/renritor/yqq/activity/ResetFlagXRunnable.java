/*
 * Runnable that sets the web activity's actionLocked flag back to false when it runs.
 */
package com.renritor.yqq.activity;

class ResetFlagXRunnable implements Runnable {
	final OrignalWebActivity activity;
	ResetFlagXRunnable(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		activity.actionLocked = false;
	}
}
