/*
 * Each instance is bound to one dialog type, runs that type's action and then closes the
 * activity's alertDialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.renritor.yqq.data.Account;

/**
 * The dialog's main button: type 0 opens WeChat, type 1 the guide to the 抢抢码, type 3 only
 * closes.
 */
class LianmengConfirmListener implements DialogInterface.OnClickListener {

	final LianmengAddFansActivity activity;
	final int type;

	LianmengConfirmListener(LianmengAddFansActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (type == 0) {
			// openWXApp returns false when the app cannot be opened; the user then gets a short
			// toast, and the dialog still closes.
			if (!activity.wxApi.openWXApp()) {
				Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
			}
		} else if (type == 1) {
			// The guide page address carries the logged-in user's id and the activity's userSign;
			// any type other than 0 or 1 skips both branches.
			WeixinWapActivity.startActivity(activity, "如何获得抢抢码？",
					"http://web.shop.example/index.php/Mobile/Weixin/confirmCodeGuide/user_id/" + Account.get().getUid()
							+ "/usign/" + activity.userSign);
		}
		// Reached for every type, so the dialog always closes after a press.
		activity.alertDialog.dismiss();
	}
}
