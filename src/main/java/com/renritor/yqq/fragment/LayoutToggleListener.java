/*
 * Dialog button listener that turns one of the channel fragment's optional layouts off. It
 * dismisses the dialog, stores the layout's open setting as false and sends the matching local
 * broadcast. ChannelReceiver then hides the layout.
 */
package com.renritor.yqq.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renritor.yqq.app.SettingsManager;

class LayoutToggleListener implements View.OnClickListener {
	final SimpleChannelGoodsListFragment fragment;
	/**
	 * 0 selects the welfare layout and 1 the 24-hour goods layout; any other value only dismisses
	 * the dialog.
	 */
	final int option;
	
	
	LayoutToggleListener(SimpleChannelGoodsListFragment fragment, int option) {
		this.fragment = fragment;
		this.option = option;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
		if(option==0){
			SettingsManager.setBooleanValue(fragment.mActivity, "welfare_layout_is_open", false);
			
			Intent intent = new Intent("change_welfare_layout");
			LocalBroadcastManager.getInstance(fragment.mActivity).sendBroadcast(intent);
		}else if(option==1){
			SettingsManager.setBooleanValue(fragment.mActivity, "day_goods_layout_is_open", false);
			
			Intent intent = new Intent("change_day_goods_layout");
			LocalBroadcastManager.getInstance(fragment.mActivity).sendBroadcast(intent);
		}
	}
}
