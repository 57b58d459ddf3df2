/*
 * Handles one page of conversion records for IntegralConvertRecordActivity, with the refresh flag
 * fixed when the request is made. Both outcomes end the pull animation, stop the empty view's
 * loading and attach it to the list.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class RecordResponseListener implements OnResponseListener {
	final IntegralConvertRecordActivity activity;
	final boolean refresh;

	RecordResponseListener(IntegralConvertRecordActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSucceed(Object obj) {
		handleRecords((JSONObject) obj);
	}

	public void handleRecords(JSONObject json) {
		activity.listView.onRefreshComplete();
		activity.emptyView.setLoading(false);
		activity.setEmptyView(activity.emptyView);
		activity.listView.setEmptyView(activity.emptyView);
		// A refresh drops the old records before parse; a load-more keeps them.
		if (refresh)
			activity.records.clear();
		activity.parse(json);
	}

	@Override
	public void onError(QError error) {
		// Errors skip parse and the records stay as they were.
		activity.emptyView.hideAction(false);
		activity.listView.onRefreshComplete();
		activity.emptyView.setLoading(false);
		activity.listView.setEmptyView(activity.emptyView);

	}

}
