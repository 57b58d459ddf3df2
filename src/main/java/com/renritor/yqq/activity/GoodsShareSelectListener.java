/*
 * Stores the chosen share type on the activity, where a later "SHARE" broadcast reuses it, then
 * calls EditShareActivity.shareGoods with the goods and the value 103; tag and imgurl are not
 * used.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SelectShareDialog;

class GoodsShareSelectListener implements SelectShareDialog.OnSelectShareListener {
	
	final GoodsDetailActivity1 activity;
	
	GoodsShareSelectListener(GoodsDetailActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectShare(int type, String tag, String imgurl) {
		activity.shareType = type;
		Account.get();
		EditShareActivity.shareGoods(activity, activity.goods, type, 103);
	}

}
