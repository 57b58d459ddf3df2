/*
 * Title-bar listener for the add-address screen: the right-hand button saves the entered address
 * through the activity, and back closes the screen.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class AddressAddTitleListener implements TitleView.OnTitleEventListener
{
	final PostAddressAddActivity activity;
	AddressAddTitleListener(PostAddressAddActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onRightClick()
	{
		activity.saveAddress();
	}

	@Override
	public void onBackClick()
	{
		activity.finish();
	}
}
