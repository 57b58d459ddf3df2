/*
 * Forwards pull gestures on the discussion list: pulling down calls refreshData and pulling up
 * calls loadMoreData on the fragment.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DiscussAllPullRefreshListener
		implements PullToRefreshBase.OnRefreshListener2 {
	final DiscussAllFragment fragment;

	DiscussAllPullRefreshListener(DiscussAllFragment fragment) {
		this.fragment = fragment;

	}


	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.refreshData();
	}


	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadMoreData();
	}
}
