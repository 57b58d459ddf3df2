/*
 * Dialog button handler that finishes the activity and then closes the finish dialog the activity
 * holds.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class RebateFinishDialogListener implements DialogInterface.OnClickListener {
	final RebateActivity activity;

	RebateFinishDialogListener(RebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		activity.finishDialog.dismiss();
	}

}
