/*
 * Runnable that sets the web activity's secondActionLocked flag back to false when it runs,
 * separately from actionLocked.
 */
package com.renritor.yqq.activity;

class ResetFlagYRunnable implements Runnable {
	final OrignalWebActivity activity;
	ResetFlagYRunnable(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		activity.secondActionLocked = false;
	}
}
