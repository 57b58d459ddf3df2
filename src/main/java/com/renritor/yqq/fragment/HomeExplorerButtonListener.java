/*
 * Click handler that opens the explorer home screen from the subscription home fragment, always
 * passing index 0.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.activity.ExplorerHomeAcitvity;

class HomeExplorerButtonListener implements android.view.View.OnClickListener
{
	final SubscribeHomeFragment	fragment;
	
	HomeExplorerButtonListener(SubscribeHomeFragment f)
	{
		fragment = f;
	}
	
	@Override
	public void onClick(View v)
	{
		ExplorerHomeAcitvity.startActivity(fragment.getActivity(), 0);
	}
}
