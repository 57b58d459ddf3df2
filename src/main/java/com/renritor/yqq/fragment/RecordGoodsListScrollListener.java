/*
 * Watches a goods list of RecordGoodsListFragment: each scroll stores the first visible position
 * in the fragment's firstVisible field, which RecordGoodsListTouchListener reads, and when
 * scrolling stops near the top the main activity's bottom tab is shown again.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.QLog;

class RecordGoodsListScrollListener implements OnScrollListener {

    final ListView listView;
    final RecordGoodsListFragment fragment;

    RecordGoodsListScrollListener(RecordGoodsListFragment fragment, ListView listView) {
        this.fragment = fragment;
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_FLING:
                QLog.LOGD("滑动开始");
                break;
            // On idle with the first visible row at 0 or 1 the tab reappears; mainActivity must be
            // a NewMainActivity or the cast throws.
            case OnScrollListener.SCROLL_STATE_IDLE:
                QLog.LOGD("滑动停止");

                // 滑动停止时显示底部栏目
                if (listView.getFirstVisiblePosition() <= 1) {
                    ((NewMainActivity) fragment.mainActivity)
                            .appearTab();
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                QLog.LOGD("滑动中");
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        fragment.firstVisible = firstVisibleItem;
    }
}
