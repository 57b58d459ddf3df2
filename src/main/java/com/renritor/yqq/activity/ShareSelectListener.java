/*
 * Share dialog listener that saves the chosen share position on the web activity and opens the
 * share editor for the displayed goods, passing 103 as the final argument.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.fragment.WapSelectShareDialog;

class ShareSelectListener implements WapSelectShareDialog.onSelectShareButtonListener {
	final OrignalWebActivity activity;
	ShareSelectListener(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectShareButton(int postion, String price, String old_price) {
		activity.sharePosition = postion;
		EditShareActivity.shareGoods(activity, activity.goods, postion,103);
	}
}
