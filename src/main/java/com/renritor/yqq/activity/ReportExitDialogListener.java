/*
 * Dialog button handler that finishes GroupBuyEditReportActivity and dismisses its success dialog,
 * whichever button was pressed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ReportExitDialogListener implements DialogInterface.OnClickListener {
	final GroupBuyEditReportActivity activity;

	ReportExitDialogListener(GroupBuyEditReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		activity.successDialog.dismiss();
	}

}
