/*
 * Turns the red paper detail reply into the activity's WSActivity object. On error code 2 it shows
 * the network-malfunction toast; other codes show nothing beyond what the base listener does.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.WSActivity;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class RedPaperDetailResponseListener extends SimpleResponseListener {
	final RedPaperDetailActivity activity;

	RedPaperDetailResponseListener(RedPaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		// Casts and forwards to the typed overload, so both entry points share one path.
		onSucceed((JSONObject) obj);
	}

	@Override
	public void onSucceed(JSONObject resp) {
		super.onSucceed(resp);
		// The parser receives the whole reply, not a nested data object.
		activity.wsActivity = WSActivity.fromJSONObject(resp);

	}

	@Override
	public void onError(QError error) {
		super.onError(error);
		if (2 == error.getErrorCode()) {
			Toast.makeText(activity, R.string.network_malfunction,
					Toast.LENGTH_SHORT).show();
		}
	}
}
