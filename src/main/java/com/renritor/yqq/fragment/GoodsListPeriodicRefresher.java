package com.renritor.yqq.fragment;

class GoodsListPeriodicRefresher implements Runnable {
	final BaseGoodsListFragment fragment;

	GoodsListPeriodicRefresher(BaseGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	// Refreshes the list once a minute unless the user is scrolling
	public void run() {
		if (!this.fragment.isScrolling) {
			this.fragment.refreshListData();
		}
		// Reposts itself every 60000 ms even while scrolling, so it keeps running until removed
		// from mHandler.
		this.fragment.mHandler.postDelayed(this, 60000L);
	}
}
