/*
 * Closes the dialog passed to onClick; no activity state is read or changed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyDismissListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDismissListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
