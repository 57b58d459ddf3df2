/*
 * Click handler on the group-buy detail screen that does nothing when clicked.
 */
package com.renritor.yqq.activity;

import android.view.View;

class GroupBuyNoopClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyNoopClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// noop
	}
}
