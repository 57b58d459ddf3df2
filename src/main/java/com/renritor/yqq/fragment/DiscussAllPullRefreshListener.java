package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down calls refreshData() and pulling up calls loadMoreData() on the fragment.
 */
class DiscussAllPullRefreshListener
		implements PullToRefreshBase.OnRefreshListener2 {
	final DiscussAllFragment fragment;

	DiscussAllPullRefreshListener(DiscussAllFragment paramDiscussAllFragment) {
		this.fragment = paramDiscussAllFragment;

	}


	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.fragment.refreshData();
	}


	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.fragment.loadMoreData();
	}
}
