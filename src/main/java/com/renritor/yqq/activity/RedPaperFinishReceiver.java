/*
 * Finishes the red paper activity when a broadcast with action red_paper_finish arrives. Any other
 * action leaves the activity open.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 红包页面接收关闭页面的广播
 */
class RedPaperFinishReceiver extends BroadcastReceiver {
	final RedPaperActivity activity;

	RedPaperFinishReceiver(RedPaperActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("red_paper_finish")) {
			activity.finish();
		}
	}

}
