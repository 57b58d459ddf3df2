/*
 * BroadcastReceiver held by BaseWeiShangListFragment that reads each received intent's action and
 * compares it with change_greate.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeiShangBroadcastReceiver extends BroadcastReceiver {
	final BaseWeiShangListFragment fragment;
	
	WeiShangBroadcastReceiver(BaseWeiShangListFragment f){
		this.fragment = f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals("change_greate")) {// 点赞广播

		}
	}
	
}
