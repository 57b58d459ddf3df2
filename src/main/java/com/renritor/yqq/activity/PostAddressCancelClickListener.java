/*
 * Closes the area picker dialog without copying the wheel selections into the area text, which
 * keeps its previous value.
 */
package com.renritor.yqq.activity;

import android.view.View;

class PostAddressCancelClickListener implements View.OnClickListener {
	final PostAddressUpdateActivity activity;

	PostAddressCancelClickListener(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.areaDialog.dismiss();
	}

}
