package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down calls refresh() and pulling up calls loadMore() on the fragment, the same mapping
 * as the first list.
 */
class AnnounceGoodsSecondPullListener
		implements PullToRefreshBase.OnRefreshListener2 {
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsSecondPullListener(BaselistAnnounceGoodsListFragment paramBaselistAnnounceGoodsListFragment) {
		this.fragment = paramBaselistAnnounceGoodsListFragment;

	}


	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.fragment.refresh();
	}


	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.fragment.loadMore();
	}
}
