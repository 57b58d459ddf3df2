/*
 * Dialog button that opens the user profile screen with argument 1, then dismisses the dialog it
 * was clicked in.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyProfileDialogListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyProfileDialogListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserProfileActivity.startActivity(activity, 1);
		dialog.dismiss();
	}
}
