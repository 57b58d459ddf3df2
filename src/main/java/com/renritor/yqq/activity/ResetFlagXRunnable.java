package com.renritor.yqq.activity;

/**
 * Clears `actionLocked` so the guarded action can run again.
 */
class ResetFlagXRunnable implements Runnable {
	final OrignalWebActivity activity;
	ResetFlagXRunnable(OrignalWebActivity p1) {
		this.activity = p1;
	}

	@Override
	public void run() 
	{
		activity.actionLocked = false;
	}
}
