/*
 * Connects the two pull directions of the article list to the fragment. Pulling down calls
 * refreshArticles and pulling up calls loadMoreArticles.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TuanGouArticleRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final BaseTuanGouArticleFragment fragment;

    TuanGouArticleRefreshListener(BaseTuanGouArticleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.refreshArticles();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.loadMoreArticles();
    }

}
