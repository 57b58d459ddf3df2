/*
 * Connects the pull-to-refresh gestures to the fragment's loading: a pull down calls refresh and a
 * pull up calls loadMore, with no conditions of its own.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnnounceGoodsPullRefreshListener
		implements PullToRefreshBase.OnRefreshListener2
{
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsPullRefreshListener(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;

	}


	public void onPullDownToRefresh(PullToRefreshBase refreshView)
	{
		this.fragment.refresh();
	}


	//点击上拉更多
	public void onPullUpToRefresh(PullToRefreshBase refreshView)
	{
		this.fragment.loadMore();
	}
}
