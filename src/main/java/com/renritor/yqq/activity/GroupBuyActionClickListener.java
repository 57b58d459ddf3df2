/*
 * Main action button of the group-buy detail screen. After a fast-double-click guard, it checks
 * login, then a bound mobile number, then an avatar, and shows the dialog for the first one
 * missing.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;

class GroupBuyActionClickListener implements View.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyActionClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Utils.isFastDoubleClick()) {
			return;
		}
		if (Account.get().isLogined()) {
			if ("".equals(Account.get().getUser_Mobile_Number())) {
				activity.showBindMobileDialog();
			} else if (Account.get().avatarIsNotNull()) {
				// With every check passed, a goods already joined (is_for_me 1) only shows the
				// joined state; otherwise a join request is sent.
				if (activity.goods.is_for_me == 1) {
					activity.showJoinedState();
				} else {
					activity.requestJoin();
				}
			} else {
				activity.showAvatarDialog();
			}
		} else {
			activity.showLoginDialog();
		}
	}

}
