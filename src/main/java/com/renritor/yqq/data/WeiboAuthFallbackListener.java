/*
 * Routes a successful authorization to Account.onWeiboAuthSuccess with the final argument fixed to
 * false, passing along the activity and MyWeiboListener captured at construction. Failures other
 * than code 4 show the bind-failed toast.
 */
package com.renritor.yqq.data;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.sns.AuthListener;
import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.SNSUser;

class WeiboAuthFallbackListener implements AuthListener{
	final Account account;
	final android.app.Activity activity;
	final MyWeiboListener listener;
	WeiboAuthFallbackListener(Account instance, android.app.Activity a, MyWeiboListener l){
		account = instance;
		activity = a;
		listener = l;
	}
	@Override
	public void onSuccess(SNSUser user) {
		account.onWeiboAuthSuccess(activity,user, listener, false);
	}
	@Override
	public void onFail(int err) {
		if (err != 4) {
			Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
		}
	}

}
