package com.renritor.yqq.app;

import android.content.DialogInterface;

/**
 * Dialog button listener that sets the application's model to 0 when clicked.
 */
final class ModelSwitchNegativeListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		QApplication.getApp().setModel(0);
	}	
}
