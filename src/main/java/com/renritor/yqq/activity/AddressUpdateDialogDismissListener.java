package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.CommonAlertDialog;

/**
 * Dismisses the edit screen's dialog whichever button was pressed.
 */
class AddressUpdateDialogDismissListener implements DialogInterface.OnClickListener {
	final PostAddressUpdateActivity activity;
	final CommonAlertDialog dialog;
	AddressUpdateDialogDismissListener(PostAddressUpdateActivity p1, CommonAlertDialog d) {
		this.activity = p1;
		this.dialog = d;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) {
		dialog.dismiss();
	}
}
