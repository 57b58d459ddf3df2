package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "user_all_subscribed": the user's subscriptions changed, so the label manager reloads.
 */
class SubscribedReceiver extends BroadcastReceiver {

	final LabelEditActivity activity;

	SubscribedReceiver(LabelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handler.sendEmptyMessage(0);
	}
}
