/*
 * Sends an empty message to the fragment's loop handler, which turns the banner one page and
 * schedules the next turn.
 */
package com.renritor.yqq.fragment;

class BannerAdvanceRunnable implements Runnable {
	final SimpleArticleGoodsListFragment fragment;
	
	BannerAdvanceRunnable(SimpleArticleGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.loopHandler.obtainMessage().sendToTarget();
	}
}
