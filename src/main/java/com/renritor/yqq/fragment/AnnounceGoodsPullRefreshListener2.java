package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down calls refresh(); pulling up calls loadMore(). Both go to the same fragment as the
 * other pull listeners.
 */
class AnnounceGoodsPullRefreshListener2
		implements PullToRefreshBase.OnRefreshListener2 {
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsPullRefreshListener2(BaselistAnnounceGoodsListFragment paramBaselistAnnounceGoodsListFragment) {
		this.fragment = paramBaselistAnnounceGoodsListFragment;

	}


	public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.fragment.refresh();
	}


	public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.fragment.loadMore();
	}
}
