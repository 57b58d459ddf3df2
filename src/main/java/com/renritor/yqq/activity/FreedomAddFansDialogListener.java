/*
 * Dialog button handler that calls handleConfirm(true) whichever button was pressed.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class FreedomAddFansDialogListener implements DialogInterface.OnClickListener {
	
	final FreedomAddFansActivity activity;
	
	FreedomAddFansDialogListener(FreedomAddFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handleConfirm(true);
	}

}
