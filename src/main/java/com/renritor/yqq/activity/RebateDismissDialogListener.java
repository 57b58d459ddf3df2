/*
 * Dialog button handler that only closes the dialog it belongs to and leaves the activity open.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class RebateDismissDialogListener implements DialogInterface.OnClickListener {
	final RebateActivity activity;

	RebateDismissDialogListener(RebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
