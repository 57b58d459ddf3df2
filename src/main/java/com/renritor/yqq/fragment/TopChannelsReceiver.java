/*
 * Receiver that reloads the top channels on any broadcast, but only while the fragment is attached
 * to an activity and its list view exists.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TopChannelsReceiver extends BroadcastReceiver {
	final TopChannelsFragment fragment;
	TopChannelsReceiver(TopChannelsFragment fragment) {
		this.fragment = fragment;
	}
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive( Context context, Intent intent ) {

		// Skips broadcasts that arrive before the view is built or after the fragment detaches.
		if ( fragment.getActivity() == null || fragment.listView == null ) {
			return;
		}

		fragment.loadData();
	}
}
