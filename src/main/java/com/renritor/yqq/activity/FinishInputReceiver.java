/*
 * Closes InputMobileActivity when a "finish_input_activity" broadcast arrives, printing a
 * received-broadcast note to standard output first; broadcasts with any other action do nothing.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishInputReceiver extends BroadcastReceiver {
	final InputMobileActivity activity;

	FinishInputReceiver(InputMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("finish_input_activity".equals(intent.getAction())) {
			System.out.println("收到广播");
			activity.finish();
		}

	}

}
