/*
 * Dialog button handler for the group-buy detail screen; clicking it runs no code of its own.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyNoopDialogListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyNoopDialogListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// noop
	}
}
