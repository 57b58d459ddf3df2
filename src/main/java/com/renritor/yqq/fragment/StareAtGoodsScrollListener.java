/*
 * Tracks scrolling and silent paging for the watched-goods list. isScrolling is false only when
 * the list is idle, and StareAtGoodsAutoRefreshTask reads it to skip auto refreshes during drags
 * and flings. Each onScroll call records firstVisibleItems on the fragment and loads more near the
 * end.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class StareAtGoodsScrollListener implements AbsListView.OnScrollListener {
    final BaseStareAtGoodsListFragment fragment;

    StareAtGoodsScrollListener(BaseStareAtGoodsListFragment fragment) {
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
    public void onScroll(AbsListView view, int firstVisibleItems, int visibleItemCount, int totalItemCount) {
        fragment.firstVisibleItems = firstVisibleItems;
        // Near-end test: e.g. first 12, visible 8, total 22 gives 20 >= 18, so a load fires while
        // hasMoreData is true and the displayed list is not refreshing. It fires again on every
        // onScroll call while these conditions hold.
        if (fragment.mGoods.size() >= 1 && ((firstVisibleItems + visibleItemCount >= totalItemCount - 4))
                && fragment.hasMoreData && !fragment.getDesplayList().isRefreshing()) {
            fragment.loadMoreWithSilent();
        }
    }
}
