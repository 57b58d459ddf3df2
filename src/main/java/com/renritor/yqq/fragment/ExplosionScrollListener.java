/*
 * Tracks the explosion list's scroll state and pages in more goods as the user nears the end.
 * State 0 (idle) clears the fragment's isScrolling flag, while 1 (touch) and 2 (fling) set it.
 * onScroll records the first visible position and calls loadMore when hasMore is set and no pull
 * refresh is running.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;

import com.renritor.yqq.app.QLog;

class ExplosionScrollListener implements AbsListView.OnScrollListener {
	private int firstVisibleItem;
	final BaseGoodsListExplosionFragment fragment;

	ExplosionScrollListener(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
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

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.fragment.firstVisibleItem = firstVisibleItem;
		// Load the next page when within four items of the end
		if ((this.fragment.mGoods.size() >= 1) && firstVisibleItem + visibleItemCount >= totalItemCount - 4) {
			if (this.fragment.hasMore && (!this.fragment.getDesplayList().isRefreshing())) {
				this.fragment.loadMore();

			}
		}
		if (this.fragment.isScrolling)
			this.firstVisibleItem = firstVisibleItem;
	}
}
