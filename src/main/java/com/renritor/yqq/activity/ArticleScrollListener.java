/*
 * Drives paging and scroll tracking for the article list: scroll events call loadMore near the
 * bottom, and scroll-state changes set the activity's isScrolling flag.
 */
package com.renritor.yqq.activity;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class ArticleScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final ArticleTuangouActivity activity;

    ArticleScrollListener(ArticleTuangouActivity articletuangouactivity)
    {
        activity = articletuangouactivity;
    }

    /**
     * Example: with 20 items (k = 20), first visible 10 and 6 visible, 16 >= 16 triggers a load.
     * No load starts while mArticles is empty, hasMoreData is false or a refresh is running.
     */
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // load the next page once the list is within four items of its end
        if(activity.mArticles.size() >= 1 && i + j >= k - 4 && activity.hasMoreData && !activity.refreshListView.isRefreshing())
            activity.loadMore();
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // 0, 1 and 2 are the idle, touch-scroll and fling constants of
        // AbsListView.OnScrollListener; any other value changes nothing.
        switch(i)
        {
        case 0:
            activity.isScrolling = false;
            QLog.LOGD("SCROLL_STATE_IDLE");
            return;
        case 1:
            activity.isScrolling = true;
            QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
            return;
        case 2:
            activity.isScrolling = true;
            QLog.LOGD("SCROLL_STATE_FLING");
            return;
        default:
            return;
        }
    }
}
