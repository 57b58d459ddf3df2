/*
 * When the dialog button is pressed, deletes the activity's current address through the shared
 * address helper, whatever button index arrives in which.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.data.AddressHelper;

class PostAddressDeleteClickListener implements DialogInterface.OnClickListener {
	final PostAddressUpdateActivity activity;

	PostAddressDeleteClickListener(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity stays open after the removal. Nothing here finishes it or refreshes its
		// fields.
		AddressHelper.getInstance(activity.getApplicationContext())
				.removeAddress(activity.currentAddress);
	}

}
