/*
 * Tracks scrolling of the shared-article list for MySharedArticleFragment. State changes set the
 * fragment's isScrolling flag, true while touched or flinging and false once idle, and onScroll
 * calls loadMore as the end of the list nears.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.renritor.yqq.app.QLog;

class MySharedArticleScrollListener implements OnScrollListener {

    final MySharedArticleFragment fragment;

    MySharedArticleScrollListener (MySharedArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {

            case SCROLL_STATE_IDLE: {
                fragment.isScrolling = false;
                QLog.LOGD("SCROLL_STATE_IDLE");
            }
            break;
            case SCROLL_STATE_TOUCH_SCROLL: {
                fragment.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
            }
            break;
            case SCROLL_STATE_FLING: {
                fragment.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_FLING");
            }
            break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // With no articles loaded there is nothing to page after, so no load is started.
        if (fragment.mArticles.size() < 1) {
            return;
        }

        // 距离底部不足4项时加载更多
        if ((firstVisibleItem + visibleItemCount >= totalItemCount - 4)
                && fragment.canLoadMore
                && !fragment.refreshView.isRefreshing()) {
            // Example: 20 rows in total, first visible 12 and 4 visible gives 16 >= 16, so loading
            // starts; canLoadMore and the isRefreshing check gate these frequent onScroll calls.
            fragment.loadMore();
        }
    }
}
