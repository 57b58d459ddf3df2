/*
 * Reacts to three local broadcast actions for the filter screen. "has__goods" hides the empty
 * view. "unlock_wuyuan_filter" shows the share-succeeded dialog, saves the is_open_clock flag,
 * logs an analytics event, calls setDeviceLock and broadcasts "unlock_share_succeed".
 * "unlock_wuyuan" only broadcasts that action.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.view.ShareSucceedDialog;
import com.umeng.analytics.MobclickAgent;

class FilterGoodsReceiver extends BroadcastReceiver {
	
	final FilterGoodsListActivity activity;
	
	FilterGoodsReceiver(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
        if (action.equals("has__goods")) {
        	// emptyView is read through the class, not through this activity instance.
        	FilterGoodsListActivity.emptyView.setVisibility(View.GONE);
        } else if (action.equals("unlock_wuyuan_filter")) {
        	 //分享解锁成功后弹出对话框
			ShareSucceedDialog dialog = new ShareSucceedDialog(activity);
			// Touching outside cannot close the dialog, so it stays until closed from within.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			SettingsManager.setBooleanValue(activity,"is_open_clock", true);
			MobclickAgent.onEvent(context, "ShareToUnlocked");
			QApplication.getApp().setDeviceLock(activity);
			Intent intentBroad = new Intent();
			intentBroad.setAction("unlock_share_succeed");
			// LocalBroadcastManager delivers this only to receivers inside the app process.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intentBroad);
        } else if(action.equals("unlock_wuyuan")){
        	Intent intentBroad = new Intent();
			intentBroad.setAction("unlock_share_succeed");
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intentBroad);
        }
    }

}
