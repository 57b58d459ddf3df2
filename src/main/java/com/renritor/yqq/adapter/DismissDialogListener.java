/*
 * Dialog button handler whose only action is to dismiss the dialog it receives in onClick.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final QiangQiangOrderAdapter adapter;
	
	DismissDialogListener(QiangQiangOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
