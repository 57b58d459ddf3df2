/*
 * Redraws the goods list adapter and posts itself again on the auto-refresh view, so once started
 * it repeats every 60 seconds.
 */
package com.renritor.yqq.fragment;

class AdapterRefreshRunnable implements Runnable {
	final ShopsGoodsListFragment fragment;
	
	AdapterRefreshRunnable(ShopsGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.adapter.notifyDataSetChanged();
		fragment.autoRefreshView.postDelayed(this, 60000);
	}
}
