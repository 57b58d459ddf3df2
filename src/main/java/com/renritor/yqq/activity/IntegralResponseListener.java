/*
 * Handles one points-record request for IntegralRecordActivity, with the record type and the
 * refresh flag fixed per listener. Both success and error end the pull animation, stop the empty
 * view's loading, configure it for the type and attach it to the list. Only success passes the
 * reply on to parse.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class IntegralResponseListener implements OnResponseListener {
	final IntegralRecordActivity activity;
	final String type;
	final boolean refresh;

	IntegralResponseListener(IntegralRecordActivity activity, String type,
			boolean refresh) {
		super();
		this.activity = activity;
		this.type = type;
		this.refresh = refresh;
	}

	@Override
	public void onSucceed(Object obj) {
		handleRecordsResult((JSONObject) obj);
	}

	public void handleRecordsResult(JSONObject json) {
		activity.listView.onRefreshComplete();
		activity.emptyView.setLoading(false);
		// Types "1", "2" and "3" map to "all", "in" and "out"; any other type skips setEmptyView,
		// yet the view is still attached below.
		if (type.equals("1"))
			activity.setEmptyView(activity.emptyView, "all");
		else if (type.equals("2"))
			activity.setEmptyView(activity.emptyView, "in");
		else if (type.equals("3"))
			activity.setEmptyView(activity.emptyView, "out");
		activity.listView.setEmptyView(activity.emptyView);
		activity.parse(refresh, json, type);
	}

	@Override
	public void onError(QError error) {
		// Only the error path calls hideAction(false), and no data reaches parse.
		activity.emptyView.hideAction(false);
		activity.listView.onRefreshComplete();
		activity.emptyView.setLoading(false);
		if (type.equals("1"))
			activity.setEmptyView(activity.emptyView, "all");
		else if (type.equals("2"))
			activity.setEmptyView(activity.emptyView, "in");
		else if (type.equals("3"))
			activity.setEmptyView(activity.emptyView, "out");
		activity.listView.setEmptyView(activity.emptyView);

	}

}
