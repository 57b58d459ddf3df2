/*
 * Pull listener for RecordGoodsListFragment: pulling down calls refresh and then prints a trace
 * line to standard output, pulling up posts message 0 to loadHandler so RecordGoodsListHandler
 * runs onFinishLoadData.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RecordGoodsListRefreshListener implements OnRefreshListener2 {

    final RecordGoodsListFragment fragment;

    RecordGoodsListRefreshListener (RecordGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refresh();
        System.out.println("onPullDownToRefresh---------");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        fragment.loadHandler.sendEmptyMessage(0);
    }
}
