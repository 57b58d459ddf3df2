/*
 * Click handler for a home section header that opens the explorer screen at the header's
 * explorerIndex.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.activity.ExplorerHomeAcitvity;

class SubscribeItemClickListener implements View.OnClickListener
{
	final SubscribeHomeAdapter	adapter;

	final SubscribeHeaderItem		item;
	
	SubscribeItemClickListener(SubscribeHomeAdapter a, SubscribeHeaderItem i)
	{
		adapter = a;
		item = i;
	}

	@Override
	public void onClick(View v)
	{
		// A negative explorerIndex, such as -1, makes the header do nothing when clicked.
		if (item.explorerIndex >= 0)
		{
			ExplorerHomeAcitvity.startActivity(adapter.fragment.getActivity(), item.explorerIndex);
		}
	}
}
