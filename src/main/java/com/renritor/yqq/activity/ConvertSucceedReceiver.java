/*
 * Reloads IntegralConvertActivity's data when the local "convert_succeed" broadcast arrives, which
 * AffirmConvertResponseListener sends after a conversion succeeds; other actions are ignored.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConvertSucceedReceiver extends BroadcastReceiver {
	final IntegralConvertActivity activity;

	ConvertSucceedReceiver(IntegralConvertActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("convert_succeed".equals(intent.getAction()))
			activity.loadData();
	}

}
