/*
 * Pull-to-refresh listener for the order list: pulling down calls the fragment's refresh, and
 * pulling up calls its loadMore.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyQiangQiangOrderRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final MyQiangQiangOrderFragment fragment;

    MyQiangQiangOrderRefreshListener(MyQiangQiangOrderFragment myqiangqiangorderfragment) {
        fragment = myqiangqiangorderfragment;
    }

    @Override
	public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        fragment.refresh();
    }

    @Override
	public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
        fragment.loadMore();
    }
}
