/*
 * Dialog button handler for the address-update screen that dismisses the CommonAlertDialog passed
 * at construction, not the DialogInterface that onClick receives.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

import com.renritor.yqq.app.CommonAlertDialog;

class AddressUpdateDialogDismissListener implements DialogInterface.OnClickListener {
	final PostAddressUpdateActivity activity;
	final CommonAlertDialog dialog;
	AddressUpdateDialogDismissListener(PostAddressUpdateActivity activity, CommonAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
	}
}
