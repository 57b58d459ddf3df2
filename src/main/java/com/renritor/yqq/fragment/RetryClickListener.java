/*
 * Retries loading the goods list when tapped. It shows the loading state only if a network is
 * present, while loadData runs either way.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class RetryClickListener implements View.OnClickListener {
    final BaseGoodsListFragment fragment;

    RetryClickListener(BaseGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

	if (NetWorkHelper.IsHaveInternet(fragment.mActivity)) {
	    fragment.mEmptyView.setLoading(true);
	}
	fragment.loadData(true, false);

    }
}
