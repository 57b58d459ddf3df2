/*
 * Broadcast receiver bound at construction to one SimpleWeiShangWapListFragment, which it keeps in
 * a final field.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WeiShangWapReceiver extends BroadcastReceiver {

	final SimpleWeiShangWapListFragment fragment ;
	WeiShangWapReceiver(SimpleWeiShangWapListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
