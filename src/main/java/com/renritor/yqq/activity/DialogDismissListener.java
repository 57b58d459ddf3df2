/*
 * Cancel-button handler for the address delete dialog built in
 * AddressManagerItemLongClickListener; it only dismisses that dialog, so selectedAddress stays set
 * but nothing is removed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.CommonAlertDialog;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final AddressManagerItemLongClickListener owner;
	final CommonAlertDialog dialog;
	DialogDismissListener(AddressManagerItemLongClickListener owner, CommonAlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}
}
