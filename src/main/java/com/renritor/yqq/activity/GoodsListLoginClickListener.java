/*
 * Login button handler for the goods-list dialog: opens the login/sign-up screen, then dismisses
 * the activity's loginDialog field.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GoodsListLoginClickListener implements DialogInterface.OnClickListener {
	final GoodsListActivity activity;

	GoodsListLoginClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginOrSignActivity.startActivity(activity);
		activity.loginDialog.dismiss();
	}
}
