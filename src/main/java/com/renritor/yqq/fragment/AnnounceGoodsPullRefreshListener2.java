/*
 * Routes the two pull gestures of a pull-to-refresh view to the fragment: pulling down runs
 * refresh, pulling up runs loadMore, and the view argument is ignored.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnnounceGoodsPullRefreshListener2
		implements PullToRefreshBase.OnRefreshListener2 {
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsPullRefreshListener2(BaselistAnnounceGoodsListFragment fragment) {
		this.fragment = fragment;

	}


	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.refresh();
	}


	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadMore();
	}
}
