/*
 * Click handler that opens the add-address screen, using the address-manager activity it was built
 * with as the launching context.
 */
package com.renritor.yqq.activity;

import android.view.View;

class AddAddressClickListener implements View.OnClickListener {
	final PostAddressManagerActivity activity;
	AddAddressClickListener(PostAddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		PostAddressAddActivity.startActivity(activity);
	}
}
