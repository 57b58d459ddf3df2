/*
 * Maps pull gestures to the fragment: pulling down calls refresh, pulling up calls loadMore with
 * false, while the scroll listener's automatic load passes true.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WeiShangPullRefreshListener
		implements PullToRefreshBase.OnRefreshListener2
{
	final BaseWeiShangListFragment fragment;

	WeiShangPullRefreshListener(BaseWeiShangListFragment fragment)
	{
		this.fragment = fragment;
	}


	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		this.fragment.refresh();
	}


	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		this.fragment.loadMore(false);
	}
}
