package com.renritor.yqq.activity;

import android.view.View;

/**
 * Closes the region picker without changing the address text.
 */
class AddressPickCancelListener implements View.OnClickListener {
	final PostAddressAddActivity activity;
	AddressPickCancelListener(PostAddressAddActivity p1) {
		this.activity = p1;
	}

	@Override
	public void onClick(View p1) {
		activity.pickerDialog.dismiss();
	}
}
