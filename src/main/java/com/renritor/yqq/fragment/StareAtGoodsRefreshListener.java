/*
 * Connects the pull-to-refresh list to the watched-goods fragment: pulling down calls refresh and
 * pulling up calls loadMore.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class StareAtGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsRefreshListener(BaseStareAtGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadMore();
    }
}
