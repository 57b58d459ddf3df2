/*
 * Routes pull-to-refresh gestures on the goods list to BaseGoodsListFragment: pulling down calls
 * refresh and pulling up calls loadMore.
 */
package com.renritor.yqq.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>

{
    final BaseGoodsListFragment fragment;

    GoodsListRefreshListener(BaseGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	// The fragment decides how the refresh runs; this listener only forwards the gesture.
	fragment.refresh();
	System.out.println("onPullDownToRefresh---------");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	fragment.loadMore();

    }

}
