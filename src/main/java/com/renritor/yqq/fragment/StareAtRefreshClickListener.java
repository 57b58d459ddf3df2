/*
 * Refresh click: it always calls refresh, then shows the loading state only when a connection is
 * present.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class StareAtRefreshClickListener implements View.OnClickListener {

	final SimpleStareAtGoodsListFragment fragment;
	StareAtRefreshClickListener(SimpleStareAtGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.refresh();
		if(NetWorkHelper.IsHaveInternet(fragment.context)){
			fragment.mEmptyView.setLoading(true);
		}
	}
}
