/*
 * Dismisses the dialog whose button was clicked and does nothing else; the activity field stays
 * unused.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyDialogDismissListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDialogDismissListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
