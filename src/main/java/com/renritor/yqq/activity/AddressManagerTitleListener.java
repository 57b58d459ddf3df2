/*
 * Title-bar listener for the address-manager screen: back closes the activity, and the right-hand
 * button does nothing.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class AddressManagerTitleListener implements TitleView.OnTitleEventListener
{
	final PostAddressManagerActivity activity;
	AddressManagerTitleListener(PostAddressManagerActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onRightClick()
	{

	}

	@Override
	public void onBackClick()
	{
		activity.finish();
	}
}
