/*
 * Hands a social-platform authorization result back to the Account: on success the activity, user,
 * flag and Weibo listener go to onThirdPartyAuthSuccess, which does the remaining work. Any
 * failure code except 4 shows the bind-failed toast.
 */
package com.renritor.yqq.data;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.sns.AuthListener;
import com.renritor.yqq.sns.MyWeiboListener;
import com.renritor.yqq.sns.SNSUser;

class ThirdPartyAuthListener implements AuthListener{
	final Account account;
	final android.app.Activity activity;
	final boolean flag;
	final MyWeiboListener listener;
	ThirdPartyAuthListener(Account instance, android.app.Activity a, boolean f, MyWeiboListener l){
		account = instance;
		activity = a;
		flag = f;
		listener = l;
	}
	@Override
	public void onSuccess(SNSUser user) {
		account.onThirdPartyAuthSuccess(activity,user,flag, listener);
	}
	@Override
	public void onFail(int err) {
		if (err != 4) {
			Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
		}
	}

}
