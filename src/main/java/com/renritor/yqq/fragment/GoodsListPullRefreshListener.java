/*
 * Routes the list's pull gestures to the goods fragment: pull-down calls refresh and pull-up calls
 * loadMore.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsListPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final BaseGoodsListFragment fragment;

	GoodsListPullRefreshListener(BaseGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.refresh();
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadMore();
	}
}
