/*
 * Connects the pull-to-refresh list to the QiangQiang fragment: pulling down calls refreshData and
 * pulling up calls loadMore; the view argument is ignored.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QiangQiangRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final BaseQiangQiangFragment fragment;

    QiangQiangRefreshListener(BaseQiangQiangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadMore();
    }
}
