/*
 * Tracks whether the article list is moving and starts paging near its end. Scroll-state changes
 * set the fragment's isScrolling flag. Scroll events call loadMoreArticles once the visible rows
 * reach the last four, while hasMoreData is set and pullList is not refreshing.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.renritor.yqq.app.QLog;

/**
 * Class Note: 文章列表滚动监听器
 */

class TuanGouArticleScrollListener implements OnScrollListener {
    final BaseTuanGouArticleFragment fragment;

    TuanGouArticleScrollListener(BaseTuanGouArticleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and fling both count as moving; only the idle state clears the flag.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                fragment.isScrolling = false;
                QLog.LOGD("SCROLL_STATE_IDLE");
                break;

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
                fragment.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_FLING");
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Example: with 20 rows and 6 visible from row 10, 10 + 6 = 16 >= 16, so loading starts.
        // Since onScroll fires often, the hasMoreData and refreshing checks are the only gates.
        if (fragment.mArticles.size() >= 1 && firstVisibleItem + visibleItemCount >= totalItemCount - 4 && fragment.hasMoreData) {

            if (!fragment.pullList.isRefreshing()) {
                fragment.loadMoreArticles();
            }
        }
    }
}
