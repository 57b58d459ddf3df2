/*
 * Sets isScrolling from the scroll state and starts loadMore(true) when the list nears its end,
 * logging each step.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class WeiShangScrollListener
		implements AbsListView.OnScrollListener
{
	final BaseWeiShangListFragment fragment;

	WeiShangScrollListener(BaseWeiShangListFragment fragment)
	{
		this.fragment = fragment;

	}


	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

		// Needs the last visible row within four of the end, e.g. 10 + 6 = 16 is not below 20 - 4,
		// so it loads; 10 + 5 does not. It also needs items, isHaveOtherData and no refresh in
		// progress.
		if ((this.fragment.mWeixinData.size() < 1) || (firstVisibleItem + visibleItemCount < totalItemCount - 4) || (!this.fragment.isHaveOtherData))
		{
			return;

		}
		if (this.fragment.mList.isRefreshing())
		{
			return;
		}

		QLog.LOGD("ishave:" + this.fragment.isHaveOtherData);
		QLog.LOGD("自动加载");
		this.fragment.loadMore(true);
		
	}


	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
		case 0:
			this.fragment.isScrolling = false;
			QLog.LOGD("SCROLL_STATE_IDLE");
			break;
		case 1:
			this.fragment.isScrolling = true;
			QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
			break;
		case 2:
			this.fragment.isScrolling = true;
			QLog.LOGD("SCROLL_STATE_FLING");
			break;
		default:
			break;
		}
	}
}
