/*
 * Refresh button listener: calls loadData(true) and sets the pull-to-refresh view into its
 * refreshing state.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final ShopsGoodsListFragment fragment;
	
	RefreshClickListener(ShopsGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.loadData(true);
		fragment.pullRefreshView.setRefreshing();
	}
}
