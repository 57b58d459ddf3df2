/*
 * Maps a tap on the fragment's mList to an mGoods index by subtracting the header count, and
 * passes it to the static itemClickTo with the activity and source.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class AnnounceGoodsItemClickListener
		implements AdapterView.OnItemClickListener
{
	final BaselistAnnounceGoodsListFragment fragment;
	
	AnnounceGoodsItemClickListener(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;
		
	}
	
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		int i = position - ((ListView)this.fragment.mList.getRefreshableView()).getHeaderViewsCount();
		if ((i >= 0) && (this.fragment.mGoods.size() > 0))
		{
			// A fresh clickId in 0 to 65534 goes into the shared static before dispatch; a header
			// tap or an empty mGoods does nothing.
			BaselistAnnounceGoodsListFragment.clickId = BaselistAnnounceGoodsListFragment.random.nextInt(65535);
			
			BaselistAnnounceGoodsListFragment.itemClickTo(this.fragment.mGoods, i, this.fragment.getActivity(), this.fragment.source);
		}
	}
}
