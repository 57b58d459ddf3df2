/*
 * Fills IntegralConvertActivity's list from the server reply. Success ends the empty view's
 * loading state and hands a present "data" array to the activity. Error also calls
 * hideAction(false) and shows a hint.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class ConvertListResponseListener implements OnResponseListener {
	final IntegralConvertActivity activity;

	ConvertListResponseListener(IntegralConvertActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		handleConvertList((JSONObject) obj);
	}

	public void handleConvertList(JSONObject json) {
		try {
			activity.emptyView.setLoading(false);
			// isNull is true for a missing key and for JSON null, so in both cases the current
			// dataArray is kept.
			if (!json.isNull("data")) {
				activity.dataArray = json.getJSONArray("data");
				activity.ListView(activity.dataArray);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(QError error) {
		activity.emptyView.hideAction(false);
		activity.emptyView.setLoading(false);
		activity.showHint(activity.getString(2131100028));
	}

}
