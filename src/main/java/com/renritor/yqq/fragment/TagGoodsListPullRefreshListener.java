/*
 * Connects the two pull directions of mList to the fragment. Pulling down calls refresh and
 * pulling up calls loadMoreData, reusing the fragment's own loading paths.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TagGoodsListPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final BaseTagGoodsListFragment fragment;

    TagGoodsListPullRefreshListener(BaseTagGoodsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadMoreData();
    }

}
