/*
 * Clears cached data behind a progress dialog. The dialog is shown before the work and dismissed
 * afterwards. The background step resets two stored timestamps to 0, clears the image loader's
 * disc cache and broadcasts "channels_updated" locally.
 */
package com.renritor.yqq.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.yqq.R;
import com.renritor.yqq.app.SettingsManager;

class CacheClearTask extends AsyncTask<Void, Void, Boolean> {
	final SettingsFragment fragment;
	final ProgressDialog dialog;
	
	CacheClearTask(SettingsFragment fragment, ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		SettingsManager.setLongValue(fragment.getActivity(),
				"LastAutoDownload", 0);
		SettingsManager.setLongValue(fragment.getActivity(),
				"LastManualyRefresh", 0);
		ImageLoader.getInstance().clearDiscCache();
		LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(
				new Intent("channels_updated"));
		// The result is always true, so the "caches cleared" toast shows whenever the task
		// completes.
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		dialog.dismiss();
		if (result)
			Toast.makeText(fragment.getActivity(), R.string.caches_cleared,
					Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}
}
