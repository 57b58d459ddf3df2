/*
 * Retry button of the join-failure dialog: sends the join request again, then dismisses the
 * dialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyRetryDialogListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyRetryDialogListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestJoin();
		dialog.dismiss();
	}
}
