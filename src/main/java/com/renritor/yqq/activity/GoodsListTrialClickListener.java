/*
 * Popup-menu item handler that opens the activity's notes url in OrderWebViewActivity with the
 * item name as title, then closes the popup.
 */
package com.renritor.yqq.activity;

import android.view.View;

class GoodsListTrialClickListener implements View.OnClickListener {
	final GoodsListActivity activity;

	GoodsListTrialClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderWebViewActivity.startActivity(activity, activity.notes, activity.itemName, "试用");
		activity.popupWindow.dismiss();
	}
}
