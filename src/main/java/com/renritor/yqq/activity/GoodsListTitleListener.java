/*
 * Handles the goods list title bar. The right button cycles the picture mode and spreads the new
 * value, and the back button closes the activity. The new mode is stored in the application object
 * and the saved settings, then applied to the activity's own layout. Last, a local broadcast
 * carries it to its listeners.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.fragment.BaseGoodsListFragment;
import com.renritor.yqq.ui.TitleView;

class GoodsListTitleListener implements TitleView.OnTitleEventListener {
	final AnnounceGoodsListActivity activity;
	GoodsListTitleListener(AnnounceGoodsListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRightClick() {
		// The mode cycles through 0, 1 and 2. From 2, the next value is (2+1)%3 = 0.
		activity.pictureMode = (activity.pictureMode+1)%3;
		QApplication.getApp().setModel(activity.pictureMode);
		SettingsManager.setIntValue(activity, "PICTURE_MODE",
				activity.pictureMode);
		activity.initMode(activity.pictureMode);
		Intent intent = new Intent();
		intent.putExtra("model", activity.pictureMode);
		intent.setAction("model_change");
		intent.setClass(activity.getApplicationContext(),BaseGoodsListFragment.class);
		// The broadcast goes out last, so receivers find the mode already stored in the app and in
		// the settings.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
	}
	
	@Override
	public void onBackClick() {
		activity.finish();
	}
	
}
