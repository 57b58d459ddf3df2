/*
 * Keeps the order-confirmation activity's address up to date from broadcasts. A selected address
 * id is looked up through AddressHelper and shown with initDate. A change notice loads the first
 * stored address, or closes the activity when getAllAddress returns null. Both branches set
 * activity.address before initDate reads it.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.data.AddressHelper;

class AddressSelectReceiver extends BroadcastReceiver {

	final AffirmConvertGoodsActivity activity;

	AddressSelectReceiver(AffirmConvertGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if ("select_post_address".equals(action)) {
			activity.address = AddressHelper.getInstance(activity).getAddressByUid(
					intent.getStringExtra("id"));
			activity.initDate(activity.address);
		}else if ("address_helper_change".equals(action)) {
			if (AddressHelper.getInstance(activity).getAllAddress() != null) {
				activity.address = AddressHelper.getInstance(activity).getFirstAddress();
				activity.initDate(activity.address);
			}else {
				activity.finish();
			}
		}
	}

}
