/*
 * Handles pull gestures on the collect list: pulling down reloads through refreshData, while
 * pulling up only sends empty message 0 to the activity's handler, which decides what it does.
 */
package com.renritor.yqq.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final CollectGoodsListFragmentActivity activity;

	CollectGoodsRefreshListener(CollectGoodsListFragmentActivity a) {
		activity = a;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.refreshData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.handler.sendEmptyMessage(0);
	}

}
