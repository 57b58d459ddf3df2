/*
 * Turns pull-down into a no-op for the filter list: it only ends mList's refresh animation at once
 * without reloading, while pull-up still calls loadMore.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FilterListCompleteRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final BaseFilterGoodsListFragment fragment;

	FilterListCompleteRefreshListener(BaseFilterGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.mList.onRefreshComplete();
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadMore();
	}
}
