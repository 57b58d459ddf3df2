/*
 * Clears cached state from the settings screen on a background thread while a progress dialog is
 * shown, then reports success with a toast.
 */
package com.renritor.yqq.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.yqq.R;
import com.renritor.yqq.app.SettingsManager;

/**
 * onPreExecute shows the dialog on the UI thread before doInBackground runs, and onPostExecute
 * dismisses it afterward, so the dialog stays up for the whole clearing step.
 */
class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {
    final MySettingActivity settingActivity;
    final ProgressDialog progressDialog;

    ClearCacheTask(MySettingActivity mySettingActivity, ProgressDialog progressDialog) {
        this.settingActivity = mySettingActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Both timestamps are set to zero, which resets the last auto-download and manual refresh
        // times. After the disk image cache is cleared, the channels_updated broadcast tells local
        // receivers to reload channel data.
        SettingsManager.setLongValue(settingActivity.getContext(), "LastAutoDownload", 0L);
        SettingsManager.setLongValue(settingActivity.getContext(), "LastManualyRefresh", 0L);
        ImageLoader.getInstance().clearDiscCache();
        LocalBroadcastManager.getInstance(settingActivity).sendBroadcast(new Intent("channels_updated"));
        return true;
    }

    @Override
    protected void onPostExecute(Boolean b) {
        super.onPostExecute(b);
        progressDialog.dismiss();
        // doInBackground always returns true, so the success toast always follows the dismissal.
        if (b)
            Toast.makeText(this.settingActivity.getContext(), R.string.setting_clear_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
