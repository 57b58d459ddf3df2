/*
 * A click on any publish-dialog button opens the publish screen with null and "dialog" as
 * arguments, then dismisses account.publishDialog.
 */
package com.renritor.yqq.data;

import android.content.Context;
import android.content.DialogInterface;

import com.renritor.yqq.activity.PublishWeixinActivity;

 class WeixinPublishDialogListener implements DialogInterface.OnClickListener {
	final Account account;
	final Context context;
	WeixinPublishDialogListener(Account instance, Context c){
		account = instance;
		context = c;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.out.println("setPositiveButton");
		// The context has to be an Activity, otherwise the cast throws.
		PublishWeixinActivity.startActivity((android.app.Activity)context, null, "dialog");
		
		account.publishDialog.dismiss();
	}
}
