/*
 * Retries a load from the empty view. The spinner is only shown when a connection exists, but
 * loadData(true, false) runs either way, so an offline tap still starts a load without the
 * spinner.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class ExplosionRetryClickListener implements View.OnClickListener {
	final BaseGoodsListExplosionFragment fragment;

	ExplosionRetryClickListener(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if (NetWorkHelper.IsHaveInternet(this.fragment.mActivity)) {
			this.fragment.mEmptyView.setLoading(true);
		}

		this.fragment.loadData(true, false);
	}
}
