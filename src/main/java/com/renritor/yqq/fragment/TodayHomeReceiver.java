/*
 * Receiver that ends the home fragment's pull-to-refresh on any broadcast and marks the data as
 * loaded when the intent's succeed extra is true.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TodayHomeReceiver extends BroadcastReceiver {
	final TodayHomeFragment2 fragment;
	TodayHomeReceiver(TodayHomeFragment2 fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive( Context context, Intent intent ) {

		if ( fragment.refreshLayout != null ) {
			fragment.refreshLayout.onRefreshComplete();
		}
		// A missing extra counts as false; this code only ever sets dataLoaded and never clears
		// it.
		boolean succeed = intent.getBooleanExtra( "succeed",
				false );
		if ( succeed ) {
			fragment.dataLoaded = true;
		}
	}
}
