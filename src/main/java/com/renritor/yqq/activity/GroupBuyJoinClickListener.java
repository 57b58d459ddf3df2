/*
 * Join button handler: ignores fast double clicks, asks a logged-out user to log in, and starts
 * joining only while goods.is_for_me is 0, so a goods already joined is left alone.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;

class GroupBuyJoinClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyJoinClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isFastDoubleClick()) {
			return;
		}
		if (Account.get().isLogined()) {
			if (activity.goods.is_for_me == 0) {
				activity.joinGroupBuy();
			}
		} else {
			activity.showLoginDialog();
		}
	}
}
