/*
 * Retry click for the filter goods list. With a connection it calls updateData and then shows
 * loading; offline, the click has no effect.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class FilterRetryClickListener implements View.OnClickListener {

	final SimpleFilterGoodsListFragment fragment;
	FilterRetryClickListener(SimpleFilterGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (NetWorkHelper.IsHaveInternet(fragment.activity)) {
			fragment.updateData();
			fragment.mEmptyView.setLoading(true);
		}
	}
}
