/*
 * Broadcast receiver for the goods list that turns on the activity's view-change control.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GoodsListUpdateReceiver extends BroadcastReceiver {
	final GoodsListActivity activity;

	GoodsListUpdateReceiver(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Once the last test holds, the three negated checks are already true, so only the
		// has_monitor_goods action shows the control and every other action is ignored.
		if (!"channels_updated".equals(action) && !"shops_updated".equals(action)
				&& !"user_monitor_keys_loaded".equals(action) && "has_monitor_goods".equals(action)) {
			activity.setViewChangeVisible(true);
		}
	}
}
