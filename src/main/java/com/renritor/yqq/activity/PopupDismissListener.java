/*
 * Hides the activity's popupMask view each time the filter popup is dismissed, however it was
 * closed.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final FilterGoodsListActivity activity;
	
	PopupDismissListener(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.popupMask.setVisibility(View.GONE);
	}

}
