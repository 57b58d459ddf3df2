package com.renritor.yqq.activity;

import android.view.View;

/**
 * Opens the screen for adding a new address.
 */
class AddAddressClickListener implements View.OnClickListener {
	final PostAddressManagerActivity activity;
	AddAddressClickListener(PostAddressManagerActivity p1) {
		this.activity = p1;
	}

	@Override
	public void onClick(View p1) 
	{
		PostAddressAddActivity.startActivity(activity);
	}
}
