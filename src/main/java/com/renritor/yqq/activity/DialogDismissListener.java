package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.CommonAlertDialog;

/**
 * Only dismisses the dialog; the address list is left unchanged.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
	final AddressManagerItemLongClickListener owner;
	final CommonAlertDialog dialog;
	DialogDismissListener(AddressManagerItemLongClickListener p1, CommonAlertDialog d) {
		this.owner = p1;
		this.dialog = d;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) {
		dialog.dismiss();
	}
}
