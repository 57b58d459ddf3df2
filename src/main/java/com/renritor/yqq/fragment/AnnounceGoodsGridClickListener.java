package com.renritor.yqq.fragment;

import com.renritor.yqq.adapter.GridAdapter;

class AnnounceGoodsGridClickListener
		implements GridAdapter.OnGridItemClickListener
{
	final BaselistAnnounceGoodsListFragment fragment;

	AnnounceGoodsGridClickListener(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	
	
	public void onItemClick(int paramInt1, int paramInt2)
	{
		// Only paramInt2 indexes mGoods; paramInt1 is unused. A negative index or an empty list
		// does nothing.
		if ((paramInt2 >= 0) && (this.fragment.mGoods.size() > 0))
		{
			BaselistAnnounceGoodsListFragment.clickId = BaselistAnnounceGoodsListFragment.random.nextInt(65535);
			
			BaselistAnnounceGoodsListFragment.itemClickTo(this.fragment.mGoods, paramInt2, this.fragment.getActivity(), this.fragment.source);
		}
	}
}
