/*
 * Share-target callback: whatever title and activities are passed, it shares the current goods
 * through EditShareQiangQiangGoodsActivity with the chosen resource id and the fixed code 103.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SelectShareDialog;

class GroupBuyShareSelectListener implements SelectShareDialog.OnSelectShareListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyShareSelectListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectShare(int resId, String title, String activities) {
		Account.get();

		EditShareQiangQiangGoodsActivity.shareGoods(activity, activity.goods, resId, 103);
	}

}
