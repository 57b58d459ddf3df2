/*
 * Handles the result of an update check. It records whether an update is available on the settings
 * fragment and sets the status text. It then broadcasts that result.
 */
package com.renritor.yqq.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.R;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {

	final SettingsFragment fragment;

	UpdateCheckListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
		// The flag is cleared first, so another check can start whatever the status.
		fragment.checkingUpdate = false;
		
		switch (updateStatus) {
		// Only status 0 keeps the update response. Statuses 1 to 3 clear it. Other codes change
		// neither the response nor the text.
		case 0: // has update
			fragment.updateResponse = updateInfo;
			fragment.updateStatusView.setText(R.string.updates_setting_hint_0);
			break;
		case 1: // has no update
		case 2: // none wifi
		case 3: // time out
			fragment.updateResponse = null;
			fragment.updateStatusView.setText(R.string.updates_setting_hint_1);
			break;
		}
		// the settings screen shows whether a new version is there (UpgradeStateReceiver)
		LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(
				new Intent("app_upgrade").putExtra("is_upgrade", updateStatus == 0));
	}

}
