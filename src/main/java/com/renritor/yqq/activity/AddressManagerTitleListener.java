package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

/**
 * The right title button has no action; back closes the screen.
 */
class AddressManagerTitleListener implements TitleView.OnTitleEventListener
{
	final PostAddressManagerActivity activity;
	AddressManagerTitleListener(PostAddressManagerActivity p1)
	{
		super();
		this.activity = p1;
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
