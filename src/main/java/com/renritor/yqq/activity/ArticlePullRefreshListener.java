/*
 * Connects the pull-to-refresh list to MySharedArticleActivity so that only pulling up has an
 * effect: it asks the activity to load the next batch of articles.
 */
package com.renritor.yqq.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class ArticlePullRefreshListener implements OnRefreshListener2<ListView> {

    final MySharedArticleActivity articleActivity;

    ArticlePullRefreshListener(MySharedArticleActivity shareActivity) {
        this.articleActivity = shareActivity;
    }

    /**
     * Pulling down leaves the list as it is and starts no reload.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        articleActivity.loadMoreArticles();
    }
}
