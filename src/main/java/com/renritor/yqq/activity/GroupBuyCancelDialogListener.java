/*
 * Cancel button for a group-buy detail dialog; the click does nothing, and the activity reference
 * is never read.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyCancelDialogListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyCancelDialogListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// noop
	}
}
