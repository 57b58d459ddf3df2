/*
 * Title-bar listener for the address-selection screen: the right-hand button opens the address
 * manager on top of it, and back closes the selection screen.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class AddressSelectTitleListener implements TitleView.OnTitleEventListener
{
	final PostAddressSelectActivity activity;
	AddressSelectTitleListener(PostAddressSelectActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onRightClick()
	{
        PostAddressManagerActivity.startActivity(activity);
	}

	@Override
	public void onBackClick() 
	{
        activity.finish();
	}
}
