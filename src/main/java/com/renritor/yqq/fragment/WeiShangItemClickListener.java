/*
 * Translates a tap on mList into an mWeixinData index by subtracting the header count, e.g. one
 * header makes position 3 index 2, and passes it to itemClickTo.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class WeiShangItemClickListener
		implements AdapterView.OnItemClickListener
{
	final BaseWeiShangListFragment fragment;

	WeiShangItemClickListener(BaseWeiShangListFragment fragment)
	{
		this.fragment = fragment;
	}


	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		BaseWeiShangListFragment.itemClickTo(this.fragment.mWeixinData, position - ((ListView) this.fragment.mList.getRefreshableView()).getHeaderViewsCount(), this.fragment.getActivity());
	}
}
