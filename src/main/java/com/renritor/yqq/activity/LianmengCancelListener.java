/*
 * Dismisses the screen's alertDialog field on any button press, ignoring the dialog and the button
 * passed in.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class LianmengCancelListener implements DialogInterface.OnClickListener {

	final LianmengAddFansActivity activity;

	LianmengCancelListener(LianmengAddFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.alertDialog.dismiss();
	}
}
