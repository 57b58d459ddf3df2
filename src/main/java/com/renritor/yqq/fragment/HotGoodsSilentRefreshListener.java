/*
 * Forwards pull gestures on the hot goods list to BaseHotGoodsListFragment, calling refresh on
 * pull-down and loadMore on pull-up, unlike HotGoodsRefreshListener, whose pull-down loads
 * nothing.
 */
package com.renritor.yqq.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotGoodsSilentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>

{
    final BaseHotGoodsListFragment fragment;

    HotGoodsSilentRefreshListener(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	fragment.loadMore();

    }

}
