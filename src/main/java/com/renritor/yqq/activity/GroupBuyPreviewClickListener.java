/*
 * Preview click handler: skips fast double clicks and otherwise posts message 4, which opens the
 * goods url once the goods has loaded.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;

class GroupBuyPreviewClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyPreviewClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isFastDoubleClick()) {
			return;
		}
		activity.handler.sendEmptyMessage(4);
	}
}
