package com.renritor.yqq.fragment;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class GoodsListScrollListener implements AbsListView.OnScrollListener {
	final BaseGoodsListFragment fragment;

	GoodsListScrollListener(BaseGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is idle, 1 touch scroll and 2 fling, as in AbsListView; only idle clears isScrolling.
		switch (scrollState) {
		case 0:
			this.fragment.isScrolling = false;
			QLog.LOGD("SCROLL_STATE_IDLE");
			break;
		case 1:
			this.fragment.isScrolling = true;
			QLog.LOGD("SCROLL_STATE_TOUCH_SCROLL");
			break;
		case 2:
			this.fragment.isScrolling = true;
			QLog.LOGD("SCROLL_STATE_FLING");
			break;
		}
	}

	public void onScroll(AbsListView absListView, int firstVisibleItems, int visibleItemCount, int totalItemCount) {
		this.fragment.firstVisibleItems = firstVisibleItems;
		// Load the next page when within four items of the end
		if ((this.fragment.mGoods.size() >= 1) && (firstVisibleItems + visibleItemCount >= totalItemCount - 4)
				&& (this.fragment.hasMoreData)) {
			// hasMoreData is already required above; this only waits out a running pull refresh, e.g.
			// 6 visible from item 10 of 20 triggers.
			if (!this.fragment.getDesplayList().isRefreshing()) {
				this.fragment.loadMore();
			}
		}
	}
}
