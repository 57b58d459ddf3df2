/*
 * Notifies the hot goods adapters, then reposts itself on the fragment's handler after 60000 ms,
 * so it repeats each minute until removed.
 */
package com.renritor.yqq.fragment;

class HotGoodsPeriodicRefresher implements Runnable {
    final BaseHotGoodsListFragment fragment;

    HotGoodsPeriodicRefresher(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void run() {
	fragment.notifyAdapters();
	fragment.mHandler.postDelayed(this, 60000);
    }

}
