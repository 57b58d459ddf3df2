package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

/**
 * The right title button opens address management; back closes the screen.
 */
class AddressSelectTitleListener implements TitleView.OnTitleEventListener
{
	final PostAddressSelectActivity activity;
	AddressSelectTitleListener(PostAddressSelectActivity p1)
	{
		super();
		this.activity = p1;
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
