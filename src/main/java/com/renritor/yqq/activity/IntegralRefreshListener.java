/*
 * Pull-to-refresh handler for IntegralRecordActivity's list: pulling down calls refresh and
 * pulling up calls loadMore; the view passed in is not used.
 */
package com.renritor.yqq.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IntegralRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final IntegralRecordActivity activity;

	IntegralRefreshListener(IntegralRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.refresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.loadMore();
	}
}
