/*
 * Updates the settings screen when an app_upgrade broadcast arrives: the is_upgrade extra picks
 * the version label and sets hasNewVersion to match.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renritor.yqq.R;

class UpgradeStateReceiver extends BroadcastReceiver {

    final MySettingActivity settingActivity;

    UpgradeStateReceiver(MySettingActivity mySettingActivity) {
        this.settingActivity = mySettingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("app_upgrade")) {
            // A missing extra counts as no upgrade, so the plain version label is shown and
            // hasNewVersion becomes false.
            if (intent.getBooleanExtra("is_upgrade", false)) {
                settingActivity.versionText.setText(R.string.new_version_update);
                this.settingActivity.hasNewVersion = true;
            } else {
                settingActivity.versionText.setText(R.string.version_update);
                this.settingActivity.hasNewVersion = false;
            }
        }
    }

}
