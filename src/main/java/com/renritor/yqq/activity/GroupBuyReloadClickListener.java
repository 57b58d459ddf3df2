/*
 * Reload click handler; past the fast-double-click guard it sends handler message 4, which opens
 * the goods url when goods is set.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;

class GroupBuyReloadClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyReloadClickListener(GroupBuyActivityDetailActivity activity) {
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
