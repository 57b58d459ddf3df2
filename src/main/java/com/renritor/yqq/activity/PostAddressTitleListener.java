/*
 * Wires the address editor's title bar. The right button saves the address through the activity,
 * and back closes the activity without saving.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class PostAddressTitleListener implements TitleView.OnTitleEventListener {
	final PostAddressUpdateActivity activity;

	PostAddressTitleListener(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		activity.saveAddress();
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

}
