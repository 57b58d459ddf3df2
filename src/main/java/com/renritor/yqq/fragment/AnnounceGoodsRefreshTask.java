/*
 * Every 30 seconds redraws the goods list unless a scroll is in progress, reposting itself on
 * mHandler either way so the cycle continues.
 */
package com.renritor.yqq.fragment;

/**
 * 后台刷新任务
 *
 */
class AnnounceGoodsRefreshTask
		implements Runnable
{
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsRefreshTask(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;

	}


	public void run()
	{
		if (!this.fragment.isScrolling)
		{
			this.fragment.notifyDataChanged();
		}
		this.fragment.mHandler.postDelayed(this, 30000L);
	}
}
