/*
 * Opens the try-report preview for the loaded report, passing its report_id as a string;
 * reportInfo must already be set by the detail response.
 */
package com.renritor.yqq.activity;

import android.view.View;

class GroupBuyReportClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyReportClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PreviewTryReportActivity.startActivity(activity, activity.reportInfo.report_id + ""); // 报告id
	}
}
