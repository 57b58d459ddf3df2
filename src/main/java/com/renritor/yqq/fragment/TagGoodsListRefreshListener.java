/*
 * Pull listener for mList in which pulling down loads nothing and only ends the refresh animation
 * through onRefreshComplete. Pulling up still appends data through loadMoreData.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TagGoodsListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final BaseTagGoodsListFragment fragment;

    TagGoodsListRefreshListener(BaseTagGoodsListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.mList.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadMoreData();
    }

}
