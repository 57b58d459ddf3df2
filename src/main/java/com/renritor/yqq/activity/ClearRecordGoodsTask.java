/*
 * Resets the stored record-goods data in the background behind a progress dialog, broadcasts
 * record_goods_refresh locally so listening screens reload, and then shows a success toast.
 */
package com.renritor.yqq.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.RecordGoodsHelper;

class ClearRecordGoodsTask extends AsyncTask<Void, Void, Boolean> {
    final MySettingActivity settingActivity;
    final ProgressDialog progressDialog;

    ClearRecordGoodsTask(MySettingActivity mySettingActivity, ProgressDialog progressDialog) {
        this.settingActivity = mySettingActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // This runs off the UI thread, and the broadcast is sent after the reset so that receivers
        // see the cleared data when they refresh.
        RecordGoodsHelper.get(settingActivity.getContext()).reset(settingActivity.getContext());
        LocalBroadcastManager.getInstance(settingActivity).sendBroadcast(new Intent("record_goods_refresh"));
        return true;
    }

    @Override
    protected void onPostExecute(Boolean b) {
        super.onPostExecute(b);
        // The dialog is dismissed before the toast appears; because the background step always
        // returns true, the success message always shows.
        progressDialog.dismiss();
        if (b)
            Toast.makeText(this.settingActivity.getContext(), R.string.setting_clear_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
