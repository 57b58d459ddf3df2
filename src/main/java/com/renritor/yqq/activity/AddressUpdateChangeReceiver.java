/*
 * Closes the address-update screen when an address_helper_change broadcast arrives, so any change
 * made through the address helper ends the edit screen; other actions are ignored.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddressUpdateChangeReceiver extends BroadcastReceiver {
	final PostAddressUpdateActivity activity;
	AddressUpdateChangeReceiver(PostAddressUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		if ("address_helper_change".equals(action)) {
			activity.finish();
		}
	}
}
