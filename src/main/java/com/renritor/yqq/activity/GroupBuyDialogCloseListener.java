/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the held activity
 * reference is never read.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyDialogCloseListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDialogCloseListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
