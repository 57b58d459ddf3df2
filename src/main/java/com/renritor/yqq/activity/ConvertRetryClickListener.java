/*
 * Retry handler for IntegralConvertActivity: it always calls loadData, but turns on the empty
 * view's loading state only when NetWorkHelper reports a connection.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

class ConvertRetryClickListener implements View.OnClickListener {
	final IntegralConvertActivity activity;

	ConvertRetryClickListener(IntegralConvertActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
		if(NetWorkHelper.IsHaveInternet(activity.getApplicationContext()))
		activity.emptyView.setLoading(true);
	}

}
