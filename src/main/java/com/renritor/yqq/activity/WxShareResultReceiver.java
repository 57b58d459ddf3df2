/*
 * Passes the integer "result" of a "share_freedom_add_fans" broadcast to onWxResp, using -1 when
 * the extra is missing; other actions are ignored.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxShareResultReceiver extends BroadcastReceiver {
	
	final FreedomAddFansActivity activity;
	
	WxShareResultReceiver(FreedomAddFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("share_freedom_add_fans".equals(action)) {
			int result = intent.getIntExtra("result", -1);
			activity.onWxResp(result);
		}
	} 
	
}
