/*
 * Dialog button that opens mobile-number input with the arguments "bangding" and "1", then
 * dismisses the activity's alertDialog field.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GroupBuyBindMobileClickListener implements DialogInterface.OnClickListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyBindMobileClickListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		InputMobileActivity.startActivity(activity, "bangding", "1");
		activity.alertDialog.dismiss();
	}
}
