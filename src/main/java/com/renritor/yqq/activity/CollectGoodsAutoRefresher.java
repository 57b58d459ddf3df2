/*
 * Each run reposts itself on the activity's refresh handler, so it repeats every 60000 ms until it
 * is removed from that handler.
 */
package com.renritor.yqq.activity;

class CollectGoodsAutoRefresher implements Runnable {

	final CollectGoodsListFragmentActivity activity;

	CollectGoodsAutoRefresher(CollectGoodsListFragmentActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.refreshHandler.postDelayed(this, 60000L);
	}
}
