/*
 * Keeps the address-manager list current: an address_helper_change broadcast makes it call the
 * manager activity's initDate to reload its data, and other actions are ignored.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddressManagerChangeReceiver extends BroadcastReceiver {
	final PostAddressManagerActivity activity;
	AddressManagerChangeReceiver(PostAddressManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		if ("address_helper_change".equals(action)) {
			// 当发生地址列表变化时，刷新当前地址管理主界面
			activity.initDate();
		}
	}
}
