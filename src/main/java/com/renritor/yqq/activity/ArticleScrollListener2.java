/*
 * Tracks the list's scroll state in the activity's isScrolling flag and starts loading more
 * articles when the user nears the end of the list.
 */
package com.renritor.yqq.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.renritor.yqq.app.QLog;

class ArticleScrollListener2 implements OnScrollListener {

    final MySharedArticleActivity articleActivity;

    ArticleScrollListener2(MySharedArticleActivity shareActivity) {
        this.articleActivity = shareActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {
        // Fling and touch scroll both set isScrolling to true and idle clears it; any other state
        // leaves the flag unchanged.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                articleActivity.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_FLING");
                break;
            case OnScrollListener.SCROLL_STATE_IDLE:
                articleActivity.isScrolling = false;
                QLog.LOGD("SCROLL_STATE_IDLE");
                break;

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                articleActivity.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // With no articles loaded there is nothing to page from, so scrolling never starts a load.
        if (articleActivity.mArticles.size() < 1)
            return;
        // 滑动到底部自动加载数据;
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 4

                && articleActivity.hasMoreArticles
                && !articleActivity.pullToRefreshView.isRefreshing()) {

            // Loading starts when the last visible row is within four rows of the end, more
            // articles exist and no refresh is running; with 20 rows and rows 10 to 15 visible, 10
            // + 6 = 16 >= 20 - 4, so it loads.
            articleActivity.loadMoreArticles();

        }
    }

}
