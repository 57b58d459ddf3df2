/*
 * Click handler that posts message 4 to GroupBuyActivityDetailActivity's handler, skipping the
 * post when Utils.isFastDoubleClick reports the tap as too quick.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;

class GroupBuyDetailClickListener2 implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDetailClickListener2(GroupBuyActivityDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!Utils.isFastDoubleClick()) {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
