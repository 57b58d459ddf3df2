/*
 * After a social sign-in succeeds, broadcasts a local "SHARE" intent so an in-app receiver can
 * carry on with sharing; the signed-in user is not used. A failure shows the bind-failed toast for
 * every code except 4.
 */
package com.renritor.yqq.data;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.sns.AuthListener;
import com.renritor.yqq.sns.SNSUser;

class ShareAfterAuthListener implements AuthListener{
	final Account account;
	final android.app.Activity activity;
	ShareAfterAuthListener(Account instance, android.app.Activity a){
		account = instance;
		activity = a;
	}
	@Override
	public void onSuccess(SNSUser user) {
		Intent mintent = new Intent();
		mintent.setAction("SHARE");
		LocalBroadcastManager.getInstance(activity).sendBroadcast(mintent);	
	}
	@Override
	public void onFail(int err) {
		if (err != 4) {
			Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
		}
	}

}
