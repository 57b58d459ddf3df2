/*
 * Runnable that reschedules itself: each run redraws the goods list, sends message 2 to uiHandler
 * and posts itself again on mmHandler 60000 ms later.
 */
package com.renritor.yqq.fragment;

/**
 * 每隔一分钟刷新一次商品列表
 */
class GoodsRefreshTask implements Runnable {

	final SimpleChannelGoodsListFragment fragment;
	GoodsRefreshTask(SimpleChannelGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.goodsAdapter.notifyDataSetChanged();
		fragment.uiHandler.sendEmptyMessage(2);
		fragment.mmHandler.postDelayed(this, 60000);// 间隔1分钟
	}
}
