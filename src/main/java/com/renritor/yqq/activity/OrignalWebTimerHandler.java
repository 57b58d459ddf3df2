/*
 * Counter handler for the original-web screen: each message 1 increments elapsedCount and posts
 * another message 1 one millisecond later, so once started it keeps re-posting itself; other
 * message codes are ignored.
 */
package com.renritor.yqq.activity;

import android.os.Handler;

class OrignalWebTimerHandler extends Handler {
	final OrignalWebActivity activity;
	OrignalWebTimerHandler(OrignalWebActivity activity) {
		this.activity = activity;
	} 
	@Override
	public void  handleMessage(android.os.Message msg) 
	{
		switch(msg.what){
		case 1:
			activity.elapsedCount ++;
			
			activity.timerHandler.sendEmptyMessageDelayed(1, 1);
			break;
			default:
			break;
		}
	}
}
