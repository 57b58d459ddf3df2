/*
 * Tracks scrolling and triggers paging for the QiangQiang list. Scroll-state changes set the
 * fragment's isScrolling flag, which is false only when the list is idle, and log the state. Each
 * onScroll call tests whether the list is near its end and, if mLoader still reports new data and
 * no pull refresh is running, calls loadMore.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class QiangQiangScrollListener implements AbsListView.OnScrollListener {
    final BaseQiangQiangFragment fragment;

    QiangQiangScrollListener(BaseQiangQiangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 停止滚动

                fragment.isScrolling = false;

                QLog.LOGD("SCROLL_STATE_IDLE");
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 拖动



                fragment.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 惯性滑动
                fragment.isScrolling = true;
                QLog.LOGD("SCROLL_STATE_FLING");
                break;
            default:
                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Near-end test: the last visible row must be within four of the total; e.g. first 20,
        // visible 6, total 30 gives 26 >= 26. totalItemCount counts header and footer rows too.
        // onScroll keeps firing while the list moves, so loadMore is called again on each call for
        // as long as the condition holds.
        if (fragment.mData.size() >= 1 && ((firstVisibleItem + visibleItemCount >= totalItemCount - 4))
                && fragment.mLoader.getHaveNewData()&&!fragment.pullListView.isRefreshing()) {
            System.out.println(" onScroll  isHaveOtherData");

                fragment.loadMore();

        }
    }
}
