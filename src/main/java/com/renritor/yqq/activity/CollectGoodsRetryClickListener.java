/*
 * Retry button for the collect list: every click starts refreshData, but the loading indicator is
 * turned on only when a network connection is present.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class CollectGoodsRetryClickListener implements View.OnClickListener {

	final CollectGoodsListFragmentActivity activity;

	CollectGoodsRetryClickListener(
			CollectGoodsListFragmentActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View arg0) {
		activity.refreshData();
		if (NetWorkHelper.IsHaveInternet(activity.getApplicationContext())) {
			activity.loadingView.setLoading(true);
		}
	}

}
