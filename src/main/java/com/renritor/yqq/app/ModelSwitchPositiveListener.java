package com.renritor.yqq.app;

import android.content.DialogInterface;

/**
 * Dialog button listener that sets the application's model to 2 when clicked.
 */
final class ModelSwitchPositiveListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		QApplication.getApp().setModel(2);
	}
}
