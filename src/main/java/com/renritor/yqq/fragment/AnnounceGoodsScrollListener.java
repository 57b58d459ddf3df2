/*
 * Records firstVisibleItem for the touch listener, keeps isScrolling for the periodic refresh
 * task, and starts loadMore near the list end.
 */
package com.renritor.yqq.fragment;

import android.widget.AbsListView;

class AnnounceGoodsScrollListener
		implements AbsListView.OnScrollListener
{
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsScrollListener(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;

	}


	//滚动的时候调用
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.fragment.firstVisibleItem = firstVisibleItem;

		// Loads only when the last visible row is within two of the end, e.g. 15 + 5 = 20 is not
		// below 22 - 2, so it loads; never during a refresh or once hasMoreData is false.
		if ((this.fragment.mGoods.size() < 1) || (firstVisibleItem + visibleItemCount < totalItemCount - 2) || (!this.fragment.hasMoreData) || (this.fragment.getDesplayList().isRefreshing()))
		{
			return;
		}
		this.fragment.loadMore();
		
	}
	
	

	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
		case 0:
			this.fragment.isScrolling = false;
			break;
		case 1:
			this.fragment.isScrolling = true;
			break;
		case 2:
			this.fragment.isScrolling = true;
			break;
		default:
			break;
		}
	}
}
