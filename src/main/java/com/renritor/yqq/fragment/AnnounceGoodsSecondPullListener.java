/*
 * Forwards pull gestures to the fragment unchanged: pulling down calls refresh and pulling up
 * calls loadMore, whichever pull-to-refresh view this is attached to.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnnounceGoodsSecondPullListener
		implements PullToRefreshBase.OnRefreshListener2 {
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsSecondPullListener(BaselistAnnounceGoodsListFragment fragment) {
		this.fragment = fragment;

	}


	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.refresh();
	}


	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadMore();
	}
}
