/*
 * Closes the time dialog on click without reading the pickers or notifying its listener.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class ChooseTimeDialogCancelListener
		implements View.OnClickListener {
	final ChooseTimeDialog dialog;

	ChooseTimeDialogCancelListener(ChooseTimeDialog dialog) {
		this.dialog = dialog;

	}


	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
