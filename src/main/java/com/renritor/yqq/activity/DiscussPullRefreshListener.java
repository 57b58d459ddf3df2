/*
 * Pull-to-refresh listener for the discussion screen: pulling up asks the activity to load more
 * comments, and pulling down does nothing.
 */
package com.renritor.yqq.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DiscussPullRefreshListener implements OnRefreshListener2 {

	final DiscussDetailActivity activity;

	DiscussPullRefreshListener(DiscussDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase arg0) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase arg0) {
		activity.loadMoreComments();
	}
}
