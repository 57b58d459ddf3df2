/*
 * Maps both pull gestures onto loadData: pulling down passes true and pulling up passes false.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ShopsGoodsListFragment fragment;
	
	PullRefreshListener(ShopsGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadData(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadData(false);
	}

}
