/*
 * Handles the server reply for the collect list. A reply with a non-null "data" array is stored as
 * the activity's collectArray, the list is built from it and loading is marked finished. A null or
 * missing "data" hides the loading view's action and shows a no-more-collections toast.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class CollectGoodsResponseListener extends SimpleResponseListener {

	final CollectGoodsListFragmentActivity activity;

	CollectGoodsResponseListener(CollectGoodsListFragmentActivity a) {
		activity = a;
	}

	@Override
	public void onSucceed(Object arg) {
		// The generic callback forwards to the JSON overload, so the result is expected to be a
		// JSONObject.
		onSucceed((JSONObject) arg);
	}

	@Override
	public void onSucceed(JSONObject json) {
		super.onSucceed(json);
		activity.loadingView.setLoading(false);
		if (!json.isNull("data")) {
			try {
				activity.collectArray = json.getJSONArray("data");
				activity.initCollectList(activity.collectArray);
				activity.onFinishLoadData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.loadingView.hideAction(false);
			activity.loadingView.setLoading(false);
			Toast.makeText(activity,
					R.string.erro_no_more_collection,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(QError e) {
		super.onError(e);
		// Only error code 2 gets a visible reaction here, a not-logged-in toast; other codes go
		// only to the superclass handler.
		if (2 == e.getErrorCode()) {
			Toast.makeText(activity, R.string.not_login_erro,
					Toast.LENGTH_SHORT).show();
			activity.loadingView.hideAction(false);
			activity.loadingView.setLoading(false);
		}
	}

}
