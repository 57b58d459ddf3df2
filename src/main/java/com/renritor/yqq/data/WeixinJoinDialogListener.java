/*
 * Acts on a join-dialog click by the which value fixed at construction, not by the clicked id. 0
 * opens the publish screen and 1 opens a web page built from the user id and signature; any other
 * value opens nothing. The account's joinDialog is dismissed in every case.
 */
package com.renritor.yqq.data;

import android.content.Context;
import android.content.DialogInterface;

import com.renritor.yqq.activity.PublishWeixinActivity;
import com.renritor.yqq.activity.WeixinWapActivity;

 class WeixinJoinDialogListener implements DialogInterface.OnClickListener{
	final Account account;
	final int which;
	final Context context;
	WeixinJoinDialogListener(Account instance, int w, Context c){
		account = instance;
		which = w;
		context = c;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
		switch (which) {
		case 0:
			// The context must be an Activity here, or the cast throws.
			PublishWeixinActivity.startActivity((android.app.Activity)context, null, "dialog");
			break;
		case 1:
			// make the signature safe for use as a URL path segment
			String sign = Account.get().getUser_sign();
			sign=sign.replace("/", "_");
			sign=sign.replace("+", "-");
			String url = "http://portal-host.example/index.php/Mobile/Weixin/renzheng/user_id/"+Account.get().getUid()+"/usign/"+sign;
			WeixinWapActivity.startActivity(context, "加入微商联盟", url);
			break;
		default:
			break;
		}

		account.joinDialog.dismiss();
	}

}
