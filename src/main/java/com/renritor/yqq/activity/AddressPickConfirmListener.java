/*
 * Confirm button of the region picker: it dismisses the dialog and writes the current province,
 * city and area names into the address text field, joined with no separator.
 */
package com.renritor.yqq.activity;

import android.view.View;

class AddressPickConfirmListener implements View.OnClickListener {
	final PostAddressAddActivity activity;
	AddressPickConfirmListener(PostAddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.pickerDialog.dismiss();
		// The leading empty string turns the three getItemText results into one String by
		// concatenation.
		activity. addressText . setText(""+activity.provinceAdapter . getItemText(  activity.provinceWheel . getCurrentItem(  ) ) +activity.cityAdapter . getItemText(  activity.cityWheel . getCurrentItem(  ) ) +activity.areaAdapter . getItemText(  activity.areaWheel . getCurrentItem(  ) ) );
	}
}
