/*
 * Pull listener for RecordGoodsListFragment: a pull down calls refresh, and a pull up sends
 * message 0 through loadHandler so onFinishLoadData runs from RecordGoodsListHandler rather than
 * here.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RecordGoodsListRefreshOnlyListener implements OnRefreshListener2 {

    final RecordGoodsListFragment fragment;

    RecordGoodsListRefreshOnlyListener(RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadHandler.sendEmptyMessage(0);
    }
}
