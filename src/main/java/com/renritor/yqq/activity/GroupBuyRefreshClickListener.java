/*
 * Refresh click handler that, like the preview and detail handlers, filters fast double clicks and
 * posts message 4 to open the goods web page.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;

class GroupBuyRefreshClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyRefreshClickListener(GroupBuyActivityDetailActivity activity) {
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
