/*
 * Scroll listener for the order list that starts loading the next page near the bottom and logs
 * each scroll-state change at debug level.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class MyQiangQiangOrderScrollListener implements AbsListView.OnScrollListener {
    final MyQiangQiangOrderFragment fragment;

	MyQiangQiangOrderScrollListener(MyQiangQiangOrderFragment myqiangqiangorderfragment) {
        fragment = myqiangqiangorderfragment;
    }

    @Override
	public void onScroll(AbsListView listview, int pos, int offsetSize, int cnt) {
        // Fires when the visible rows reach within 4 of the end, e.g. first visible 16 plus 5
        // visible gives 21, which is at least 20 - 4. It also needs at least one order, more data
        // reported by the loader, and no pull-to-refresh in progress.
        if (fragment.orders.size() >= 1 && pos + offsetSize >= cnt - 4
                && fragment.dataLoader.getHaveNewData() && !fragment.listView.isRefreshing()) {
        	System.out.println(" onScroll  isHaveOtherData");
            fragment.loadMore();
        }
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The three scroll states only produce log lines and change no state.
		switch (scrollState) {
	    	// 当不滚动时
	    	case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
	    	    QLog.LOGD("SCROLL_STATE_IDLE");//视图已停止滚动
	    		break;
	    	// 正在滚动时
	    	case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
	    	    QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");//用手指滚动listview
	    		break;
	    	// 手指抬起，但是由于惯性listview还在继续滚动
	    	case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
	    	    QLog.LOGD("SCROLL_STATE_FLING");//视图任然正在滚动
	    		break;
		}
	}
}
