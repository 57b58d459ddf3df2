/*
 * Retry handler for the home screen's empty view: it asks the fragment to reload data, and
 * switches the empty view to its loading state only when a connection exists.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;
import com.renritor.yqq.ui.EmptyView;

class EmptyRetryClickListener implements android.view.View.OnClickListener
{
	final SubscribeHomeFragment	fragment;
	
	final EmptyView	emptyView;
	
	EmptyRetryClickListener(SubscribeHomeFragment f, EmptyView v)
	{
		fragment = f;
		emptyView = v;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.loadData(true);
		
		if (NetWorkHelper.IsHaveInternet(fragment.getActivity()))
		{
			emptyView.setLoading(true);
		}
	}
}
