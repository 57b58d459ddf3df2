/*
 * Closes the area picker dialog and writes the chosen province, city and district names into the
 * area text.
 */
package com.renritor.yqq.activity;

import android.view.View;

class PostAddressConfirmClickListener implements View.OnClickListener {
	final PostAddressUpdateActivity activity;

	PostAddressConfirmClickListener(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.areaDialog.dismiss();
		// The leading empty string forces string concatenation. The names are joined with no
		// separator, so "A", "B" and "C" give "ABC".
		activity.areaText.setText(""
				+ activity.provinceAdapter.getItemText(activity.provinceWheel.getCurrentItem())
				+ activity.cityAdapter.getItemText(activity.cityWheel.getCurrentItem())
				+ activity.districtAdapter.getItemText(activity.districtWheel.getCurrentItem()));
	}

}
