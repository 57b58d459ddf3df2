/*
 * Sends a pull-down gesture to the fragment's refresh and a pull-up gesture to its loadMore, and
 * BaseFilterGoodsListFragment does all the loading.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FilterPageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final BaseFilterGoodsListFragment fragment;

	FilterPageRefreshListener(BaseFilterGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.refresh();
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadMore();
	}
}
