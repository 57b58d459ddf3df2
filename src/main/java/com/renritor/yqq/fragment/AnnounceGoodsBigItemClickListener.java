/*
 * Turns a tap on the fragment's bigerList into an index into mGoods and passes it to the static
 * itemClickTo with the activity and source.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class AnnounceGoodsBigItemClickListener
		implements AdapterView.OnItemClickListener
{
	final BaselistAnnounceGoodsListFragment fragment;
	
	AnnounceGoodsBigItemClickListener(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;
		
	}
	
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Headers shift positions, e.g. one header makes position 4 index 3; a tap on the header
		// gives -1 and is ignored.
		int i = position - ((ListView) fragment.bigerList.getRefreshableView()).getHeaderViewsCount();
		if ((i >= 0) && (fragment.mGoods.size() > 0))
		{
			BaselistAnnounceGoodsListFragment.clickId = BaselistAnnounceGoodsListFragment.random.nextInt(65535);
			
			BaselistAnnounceGoodsListFragment.itemClickTo(fragment.mGoods, i, fragment.getActivity(), fragment.source);
		}
		
		
	}
}
