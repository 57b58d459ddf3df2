/*
 * When the dialog button is pressed, checks the Alipay form. Only when the form reports status 0
 * does it close the dialog and ask the submit handler to send the form.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class RebateAlipayDialogListener implements DialogInterface.OnClickListener {
	final RebateActivity activity;

	RebateAlipayDialogListener(RebateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int status = activity.alipayForm.getAlipayParamsStatus();
		// Any other status sends nothing, so no request is made.
		if (status == 0) {
			dialog.dismiss();
			activity.submitHandler.sendEmptyMessage(0);
		}
	}

}
