package com.renritor.yqq.fragment;

import android.view.View;

class ChooseTimeDialogCancelListener
		implements View.OnClickListener {
	final ChooseTimeDialog dialog;

	ChooseTimeDialogCancelListener(ChooseTimeDialog paramChooseTimeDialog) {
		this.dialog = paramChooseTimeDialog;

	}


	public void onClick(View paramView) {
		// Closes the dialog without saving, so the picker values are discarded.
		this.dialog.dismiss();
	}
}
