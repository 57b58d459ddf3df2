/*
 * Reloads the subscribed channel list on any broadcast, but only while the fragment is attached,
 * because getActivity returns null otherwise.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SubscribeReceiver extends BroadcastReceiver {

	final SubscribeChannlesFragment fragment;
	SubscribeReceiver(SubscribeChannlesFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if(fragment.getActivity()!=null){
			fragment.loadData();
		}
	}
}
