/*
 * Login button of a group-buy dialog: opens the login/sign-up screen from the activity's context,
 * then dismisses the activity's alertDialog field.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyLoginDialogListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyLoginDialogListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginOrSignActivity.startActivity(activity.context);
		activity.alertDialog.dismiss();
	}
}
