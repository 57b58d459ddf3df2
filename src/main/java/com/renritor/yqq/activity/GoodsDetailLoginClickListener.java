/*
 * Login button of the goods-detail dialog: opens the login/sign-up screen, then dismisses the
 * activity's loginDialog field rather than the dialog passed in.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GoodsDetailLoginClickListener implements DialogInterface.OnClickListener {
	final GoodsDetailActivity1 activity;

	GoodsDetailLoginClickListener(GoodsDetailActivity1 activity) {
		this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginOrSignActivity.startActivity(activity);
		activity.loginDialog.dismiss();
	}
}
