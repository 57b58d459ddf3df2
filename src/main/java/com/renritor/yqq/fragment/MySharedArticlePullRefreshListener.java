/*
 * Connects the pull-to-refresh list of MySharedArticleFragment to paging: pulling up asks the
 * fragment to load more articles, while pulling down does nothing here.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class MySharedArticlePullRefreshListener implements OnRefreshListener2 {

    final MySharedArticleFragment fragment;

    MySharedArticlePullRefreshListener (MySharedArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadMore();
    }
}
