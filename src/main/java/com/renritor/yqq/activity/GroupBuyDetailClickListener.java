/*
 * Click handler that, unless the click is a fast double click, posts message 4 so
 * GroupBuyDetailHandler opens the goods url in a web page.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;

class GroupBuyDetailClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDetailClickListener(GroupBuyActivityDetailActivity activity) {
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
