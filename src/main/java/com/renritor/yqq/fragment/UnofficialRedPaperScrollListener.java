/*
 * Tracks whether the activity list is moving and starts paging near its end. Scroll-state changes
 * set the fragment's isScrolling flag, which the once-a-second refresher checks. Scroll events
 * load more once the visible rows reach the last four.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.renritor.yqq.app.QLog;

/**
 * Class Note: 活动列表滚动监听器
 */

class UnofficialRedPaperScrollListener implements OnScrollListener {
    final BaseUnoficialRedPaperFragment fragment;

    UnofficialRedPaperScrollListener(BaseUnoficialRedPaperFragment f) {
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

        // Unlike the other lists, paging here is gated on the loader's getHaveNewData rather than
        // hasMoreData. Example: with 25 rows and 5 visible from row 16, 16 + 5 = 21 >= 21, so
        // loading starts.
        if (fragment.mActivityData.size() >= 1 && firstVisibleItem + visibleItemCount >= totalItemCount - 4 && fragment.dataLoader.getHaveNewData()) {

            if (!fragment.pullList.isRefreshing()) {
                System.out.println(" onScroll  isHaveOtherData");
                fragment.loadMoreActivities();
            }
        }
    }
}
