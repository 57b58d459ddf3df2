/*
 * Connects the pull-to-refresh list to the hot-goods fragment: pulling down calls refresh and
 * pulling up calls loadMore, and the view argument is not used in either case.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HotGoodsPullListener implements PullToRefreshBase.OnRefreshListener2 {
    final BaseHotGoodsListFragment fragment;

    HotGoodsPullListener(BaseHotGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        fragment.loadMore();
    }
}
