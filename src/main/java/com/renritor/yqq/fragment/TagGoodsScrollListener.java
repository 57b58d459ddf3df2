/*
 * Tracks whether the goods list is moving and starts paging near its end. Scroll-state changes set
 * the fragment's isScrolling flag. Scroll events call loadMoreData once the visible rows reach the
 * last four, but only while paging is allowed, the displayed list is not refreshing and the URL is
 * not the one for which pull modes are turned off.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.renritor.yqq.app.QLog;

/**
 * Class Note: 商品列表滚动监听器
 */

class TagGoodsScrollListener implements OnScrollListener {
    final BaseTagGoodsListFragment fragment;

    TagGoodsScrollListener(BaseTagGoodsListFragment f) {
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

        // Example: with 30 rows and 8 visible from row 18, 18 + 8 = 26 >= 26, so loading starts.
        // onScroll fires on every scroll step, so this condition can hold many times in a row.
        if (fragment.mGoods.size() >= 1
                && firstVisibleItem + visibleItemCount >= totalItemCount - 4 && fragment.hasMoreData) {

            if (!fragment.getDesplayList().isRefreshing()
                    && !fragment.getRequstUrl().contains("http://shop.example/index.php/Mobile/Goods/getRecommendGoods")) {

                fragment.loadMoreData();
            }
        }
    }
}
