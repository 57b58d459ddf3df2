/*
 * Pull listener for RecordGoodsListFragment: pulling down refreshes the fragment, pulling up posts
 * message 0 to loadHandler, which makes RecordGoodsListHandler call onFinishLoadData.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RecordGoodsListPullRefreshListener implements OnRefreshListener2 {

    final RecordGoodsListFragment fragment;

    RecordGoodsListPullRefreshListener (RecordGoodsListFragment fragment) {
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
