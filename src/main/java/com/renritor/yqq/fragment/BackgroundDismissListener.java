/*
 * When the popup window closes, backgroundAlpha is called with 1f, which brings the background
 * back to full opacity.
 */
package com.renritor.yqq.fragment;

import android.widget.PopupWindow;

/**设置activity背景透明度 */
class BackgroundDismissListener implements PopupWindow.OnDismissListener {

	final SimpleChannelGoodsListFragment fragment;
	BackgroundDismissListener(SimpleChannelGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onDismiss() {
		fragment.backgroundAlpha(1f);
	}
}
