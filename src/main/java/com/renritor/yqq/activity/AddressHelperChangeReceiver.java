/*
 * Closes the add-address screen when an address_helper_change broadcast arrives; if that screen
 * was reached from ConvertGoodsDetailActivity, it also opens the confirm-exchange screen and
 * forwards the goodsDetail extra from its own intent.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddressHelperChangeReceiver extends BroadcastReceiver {
	final PostAddressAddActivity activity;
	AddressHelperChangeReceiver(PostAddressAddActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		if ("address_helper_change".equals(action)) {
			// fromActivity is read through the class, so this check depends on the activity last
			// stored there, not on this receiver's instance.
			if (PostAddressAddActivity.fromActivity instanceof ConvertGoodsDetailActivity) {
				activity.finish();
				// The activity can still serve as context after finish(), because finish only
				// schedules the close.
				AffirmConvertGoodsActivity.startActivity(activity,activity.getIntent().getStringExtra("goodsDetail"));
			} else {
				activity.finish();
			}
		}
	}
}
