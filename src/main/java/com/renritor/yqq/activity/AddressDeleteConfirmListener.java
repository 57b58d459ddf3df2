package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.data.AddressHelper;

/**
 * Removes the address stored in `selectedAddress` through AddressHelper.
 */
class AddressDeleteConfirmListener implements DialogInterface.OnClickListener {
	final AddressManagerItemLongClickListener owner;
	AddressDeleteConfirmListener(AddressManagerItemLongClickListener p1) {
		this.owner = p1;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) {
		AddressHelper.getInstance(owner.activity.getApplicationContext()).removeAddress(owner.activity.selectedAddress);
	}
}
