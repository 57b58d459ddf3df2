/*
 * Routes pull-to-refresh gestures to the explosion fragment. Pulling down calls refreshGoods and
 * pulling up calls loadMore, and the fragment does the loading.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ExplosionPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final BaseGoodsListExplosionFragment fragment;

	ExplosionPullRefreshListener(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.fragment.refreshGoods();
	}

	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadMore();
	}
}
