/*
 * Retry action of the empty view: shows its loading state only when a network connection is
 * present, but requests the detail again either way.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class GroupBuyNetworkRetryClickListener implements View.OnClickListener {
	final GroupBuyDetailHandler handler;

	GroupBuyNetworkRetryClickListener(GroupBuyDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		if (NetWorkHelper.IsHaveInternet(handler.activity)) {
			handler.activity.emptyView.setLoading(true);
		}
		handler.activity.requestDetail();
	}
}
