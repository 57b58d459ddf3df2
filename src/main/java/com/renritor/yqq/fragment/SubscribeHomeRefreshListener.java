/*
 * Pull-to-refresh listener that calls the home fragment's loadData with false, whereas the
 * empty-view retry button passes true.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class SubscribeHomeRefreshListener implements OnRefreshListener
{
	final SubscribeHomeFragment	fragment;

	SubscribeHomeRefreshListener(SubscribeHomeFragment f)
	{
		fragment = f;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		fragment.loadData(false);
	}
}
