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
	
	
	
	public void onItemClick(int position, int realPosition)
	{
		// Only realPosition indexes mGoods; position is unused. A negative index or an empty list
		// does nothing.
		if ((realPosition >= 0) && (this.fragment.mGoods.size() > 0))
		{
			BaselistAnnounceGoodsListFragment.clickId = BaselistAnnounceGoodsListFragment.random.nextInt(65535);
			
			BaselistAnnounceGoodsListFragment.itemClickTo(this.fragment.mGoods, realPosition, this.fragment.getActivity(), this.fragment.source);
		}
	}
}
