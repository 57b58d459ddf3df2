/*
 * Logs the account out off the UI thread behind a progress dialog. Once it finishes, the login
 * status view is hidden and the user is initialised again.
 */
package com.renritor.yqq.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.renritor.yqq.data.Account;

class LogoutTask extends AsyncTask<Void, Void, Boolean> {
	final SettingsFragment fragment;
	final ProgressDialog dialog;
	
	LogoutTask(SettingsFragment fragment, ProgressDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		Account.get().logout(fragment.getActivity());
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		dialog.dismiss();
		// The background step always returns true, so this branch runs after every logout.
		if (result) {
			fragment.loginStatusView.setVisibility(View.GONE);
			Account.get().initUser(fragment.getActivity());
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}
	
}
