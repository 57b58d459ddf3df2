/*
 * Forwards a successful Weibo authorization to Account.onWeiboAuthSuccess with the stored activity
 * and listener and false as the last argument, leaving the follow-up to the account. Failure codes
 * other than 4 show the bind-failed message.
 */
package com.renritor.yqq.data;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.sns.AuthListener;
import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.SNSUser;

class WeiboAuthListener implements AuthListener{
	final Account account;
	final android.app.Activity activity;
	final MyWeiboListener listener;
	WeiboAuthListener(Account instance, android.app.Activity a, MyWeiboListener l){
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
