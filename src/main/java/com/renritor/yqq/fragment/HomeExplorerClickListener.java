/*
 * Click listener that starts the explorer home activity at index 0, using the subscription home
 * fragment's activity as context.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.activity.ExplorerHomeAcitvity;

class HomeExplorerClickListener implements android.view.View.OnClickListener
{
	final SubscribeHomeFragment	fragment;

	HomeExplorerClickListener(SubscribeHomeFragment f)
	{
		fragment = f;
	}

	@Override
	public void onClick(View v)
	{
		ExplorerHomeAcitvity.startActivity(fragment.getActivity(), 0);
	}
}
