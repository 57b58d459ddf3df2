/*
 * Forwards pull-to-refresh gestures to BaseGoodsListFragment, calling refresh on pull-down and
 * loadMore on pull-up, and unlike GoodsListRefreshListener it prints nothing.
 */
package com.renritor.yqq.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsListSilentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>

{
    final BaseGoodsListFragment fragment;

    GoodsListSilentRefreshListener(BaseGoodsListFragment fragment) {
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
