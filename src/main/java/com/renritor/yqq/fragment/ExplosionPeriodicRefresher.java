package com.renritor.yqq.fragment;

class ExplosionPeriodicRefresher implements Runnable {
	final BaseGoodsListExplosionFragment fragment;

	ExplosionPeriodicRefresher(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	// Updates the list once a minute unless the user is scrolling
	public void run() {
		if (!this.fragment.isScrolling) {
			this.fragment.notifyDataChanged();
		}
		// Reposts itself every 60000 ms even while scrolling, so it keeps running until removed
		// from mHandler.
		this.fragment.mHandler.postDelayed(this, 60000L);
	}
}
