/*
 * Confirming closes the dialog and, only if a listener is set, saves the picked hour and minute
 * for notifyType through NotificationHelper, then passes the stored value back.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.app.NotificationHelper;

class ChooseTimeDialogConfirmListener
		implements View.OnClickListener {
	final ChooseTimeDialog dialog;

	ChooseTimeDialogConfirmListener(ChooseTimeDialog dialog) {
		this.dialog = dialog;

	}


	public void onClick(View view) {
		this.dialog.dismiss();
		// Without a listener the picker values are dropped.
		if (this.dialog.listener != null) {
			int hour = this.dialog.hourPicker.getValue();
			int minute = this.dialog.minutePicker.getValue();
			NotificationHelper.get().setNotify(this.dialog.notifyType, hour, minute);
			this.dialog.listener.onConfigured(this.dialog.notifyType, NotificationHelper.get().getNotify(this.dialog.notifyType));
		}
	}
}
