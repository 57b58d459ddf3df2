/*
 * Button handler that closes its own dialog through the passed DialogInterface and ignores which
 * button fired.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyDismissDialogListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDismissDialogListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
