/*
 * Confirm-button handler of the delete dialog; it removes whichever address the long-click
 * listener stored in the manager activity's selectedAddress, using the AddressHelper instance for
 * the application context.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.data.AddressHelper;

class AddressDeleteConfirmListener implements DialogInterface.OnClickListener {
	final AddressManagerItemLongClickListener owner;
	AddressDeleteConfirmListener(AddressManagerItemLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AddressHelper.getInstance(owner.activity.getApplicationContext()).removeAddress(owner.activity.selectedAddress);
	}
}
