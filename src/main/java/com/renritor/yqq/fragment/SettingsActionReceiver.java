/*
 * Local broadcast receiver for the settings screen. Login and user-data broadcasts refresh the
 * user info. The 2G image setting broadcast sets its switch from the "data" extra.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingsActionReceiver extends BroadcastReceiver {
	final SettingsFragment fragment;
	
	SettingsActionReceiver(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		// Comparing from the literal keeps a null action from throwing.
		if("user_login".equals(action) || "user_data_update".equals(action))
			fragment.refreshUserInfo();
		else if("set_loading_image_on_2g".equals(action)){
			// A missing extra counts as off.
			boolean setOn2G = intent.getBooleanExtra("data", false);
			fragment.loadingImageSwitch.setChecked(setOn2G);
		}
	}

}
