/*
 * Response listener for the group-buy detail screen that changes nothing. A success casts the
 * payload to a JSONObject and hands it to handleEmptyResponse, whose body is empty, and errors are
 * dropped.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class GroupBuyEmptyResponseListener implements OnResponseListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyEmptyResponseListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object arg0) {
		handleEmptyResponse((JSONObject) arg0);
	}

	@Override
	public void onError(QError error) {

	}

	public void handleEmptyResponse(JSONObject jo) {

	}
}
