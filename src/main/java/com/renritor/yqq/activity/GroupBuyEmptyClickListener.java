/*
 * Click handler for the group-buy detail screen that ignores every click; the activity reference
 * is never read.
 */
package com.renritor.yqq.activity;

import android.view.View;

class GroupBuyEmptyClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyEmptyClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// do nothing
	}
}
