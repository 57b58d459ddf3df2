/*
 * Closes out the add-monitor-key request: both outcomes dismiss the progress dialog, and only
 * success announces the new subscription and leaves the screen.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class AddMonitorKeyListener extends SimpleResponseListener {

	final AddMonitorKeyActivity activity;
	
	final ProgressDialog dialog;

	AddMonitorKeyListener(AddMonitorKeyActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}


	public void onSucceed(Object obj)
    {
        onSucceed((JSONObject) obj);
    }

	/**
	 * Success sends a local broadcast with action user_monitor_keys_subscribed and subscribe=true,
	 * then sets RESULT_OK before finish so the caller receives it.
	 */
	public void onSucceed(JSONObject jsonobject) {
		super.onSucceed(jsonobject);
		dialog.dismiss();
		Intent intent = new Intent("user_monitor_keys_subscribed");
		intent.putExtra("subscribe", true);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		activity.setResult(Activity.RESULT_OK );
		activity.finish();
	}

	/**
	 * An error only dismisses the dialog, and the activity stays open.
	 */
	public void onError(QError qerror) {
		super.onError(qerror);
		dialog.dismiss();
	}
}
