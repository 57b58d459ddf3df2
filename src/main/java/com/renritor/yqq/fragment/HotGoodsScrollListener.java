/*
 * Tracks whether the hot goods list is moving, and loads the next page as the user nears the end.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class HotGoodsScrollListener implements AbsListView.OnScrollListener {
    final BaseHotGoodsListFragment fragment;

    HotGoodsScrollListener(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
	// isScrolling is true during touch scrolling and flinging, and false only when idle.
	switch (scrollState) {
	case SCROLL_STATE_IDLE:
	    fragment.isScrolling = false;
	    QLog.LOGD("SCROLL_STATE_IDLE");
	    break;
	case SCROLL_STATE_FLING:
	    fragment.isScrolling = true;
	    QLog.LOGD("SCROLL_STATE_FLING");
	    break;
	case SCROLL_STATE_TOUCH_SCROLL:
	    fragment.isScrolling = true;
	    QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
	    break;
	}
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {
	// Loading starts when the last visible row is within four of the total; e.g. rows 20 to 29
	// visible out of 34 gives 30 >= 30. It also needs the loader to report new data and no pull
	// refresh to be running.
	if (fragment.mGoods.size() >= 1
		&& firstVisibleItem + visibleItemCount >= totalItemCount - 4) {

	    if (fragment.mDataLoader.getHaveNewData()
		    && !fragment.getDesplayList().isRefreshing()) {
		fragment.loadMore();

	    }
	}

    }

}
