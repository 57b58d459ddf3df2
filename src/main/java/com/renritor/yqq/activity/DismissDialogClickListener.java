package com.renritor.yqq.activity;

import android.content.DialogInterface;

/**
 * Dismisses the group dialog whichever button was pressed.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final OrignalWebActivity activity;
	DismissDialogClickListener(OrignalWebActivity p1) {
		this.activity = p1;
	}

	@Override
	public void onClick(DialogInterface p1, int p2) 
	{
		activity.groupDialog.dismiss();
	}
}
