/*
 * Pull-to-refresh handler for IntegralConvertRecordActivity's list: pulling down calls refresh and
 * pulling up calls loadMore; the view passed in is not used.
 */
package com.renritor.yqq.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final IntegralConvertRecordActivity activity;

	RecordRefreshListener(IntegralConvertRecordActivity activity) {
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
