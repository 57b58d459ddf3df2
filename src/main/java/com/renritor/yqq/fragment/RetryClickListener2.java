/*
 * Retry button listener: always calls refresh, and shows the empty view's loading state only when
 * a connection exists.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class RetryClickListener2 implements View.OnClickListener {
	final SimpleAnnouncelGoodsListFragment fragment;
	
	RetryClickListener2(SimpleAnnouncelGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.refresh();
		if(NetWorkHelper.IsHaveInternet(fragment.context))
			fragment.mEmptyView.setLoading(true);
	}

}
