/*
 * Retry handler for IntegralConvertRecordActivity: it always calls refresh, and turns on the given
 * EmptyView's loading state only when NetWorkHelper reports a connection.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;
import com.renritor.yqq.ui.EmptyView;

class RecordRetryClickListener implements View.OnClickListener {
	final IntegralConvertRecordActivity activity;
	final EmptyView emptyView;

	RecordRetryClickListener(IntegralConvertRecordActivity activity,
			EmptyView emptyView) {
		super();
		this.activity = activity;
		this.emptyView = emptyView;
	}

	@Override
	public void onClick(View v) {
		activity.refresh();
		if(NetWorkHelper.IsHaveInternet(activity.getApplicationContext()))
		emptyView.setLoading(true);
	}

}
