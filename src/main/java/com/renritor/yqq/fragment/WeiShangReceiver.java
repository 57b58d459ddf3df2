/*
 * Broadcast receiver bound at construction to one SimpleWeiShangListFragment, which it keeps in a
 * final field.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeiShangReceiver extends BroadcastReceiver {

	final SimpleWeiShangListFragment fragment;
	WeiShangReceiver(SimpleWeiShangListFragment mFragment){
		this.fragment = mFragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
