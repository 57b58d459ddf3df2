/*
 * Dialog button handler that just dismisses the dialog whose button was pressed, using the
 * DialogInterface handed to onClick.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final QiangQiangOrderAdapter adapter;
	
	CancelDialogListener(QiangQiangOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
