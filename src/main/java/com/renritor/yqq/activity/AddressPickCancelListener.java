/*
 * Cancel button of the region picker dialog; it dismisses the dialog and leaves the address text
 * unchanged.
 */
package com.renritor.yqq.activity;

import android.view.View;

class AddressPickCancelListener implements View.OnClickListener {
	final PostAddressAddActivity activity;
	AddressPickCancelListener(PostAddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pickerDialog.dismiss();
	}
}
