/*
 * Provides the pull-down and pull-up refresh callbacks for the activity's refreshable list. Both
 * callbacks leave the list and the activity unchanged.
 */
package com.renritor.yqq.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QiangQiangQuanRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final QiangQiangQuanActivity activity;
	QiangQiangQuanRefreshListener(QiangQiangQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
	}

}
