/*
 * Dialog button handler that dismisses the web activity's groupDialog field, whichever dialog the
 * click came from.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final OrignalWebActivity activity;
	DismissDialogClickListener(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		activity.groupDialog.dismiss();
	}
}
