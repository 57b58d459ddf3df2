/*
 * Handles pull gestures on the hot goods list: pull-down only ends the refresh animation without
 * loading anything, and pull-up calls loadMore.
 */
package com.renritor.yqq.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>

{
    final BaseHotGoodsListFragment fragment;

    HotGoodsRefreshListener(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	// Completing at once turns pull-down into no reload.
	fragment.mList.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	fragment.loadMore();

    }

}
