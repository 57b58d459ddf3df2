package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any address change closes the edit screen.
 */
class AddressUpdateChangeReceiver extends BroadcastReceiver {
	final PostAddressUpdateActivity activity;
	AddressUpdateChangeReceiver(PostAddressUpdateActivity p1) {
		super();
		this.activity = p1;
	}

	@Override
	public void onReceive(Context p1, Intent p2) 
	{
		String action = p2.getAction();
		// A null action is handled because the constant is on the left of `equals`.
		if ("address_helper_change".equals(action)) {
			activity.finish();
		}
	}
}
