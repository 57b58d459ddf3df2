/*
 * On click, the loading indicator in mEmptyView is shown only when a connection exists, but
 * loadData(true, false) runs either way.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class AnnounceGoodsRetryListener
		implements View.OnClickListener
{
	final BaselistAnnounceGoodsListFragment fragment;
	
	AnnounceGoodsRetryListener(BaselistAnnounceGoodsListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	
	public void onClick(View view)
	{
		if (NetWorkHelper.IsHaveInternet(this.fragment.mActivity))
		{
			this.fragment.mEmptyView.setLoading(true);
		}
		this.fragment.loadData(true, false);
	}
}
