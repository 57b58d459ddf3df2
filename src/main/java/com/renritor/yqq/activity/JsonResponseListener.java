/*
 * Network response listener for the original-web screen; it casts each successful result to a
 * JSONObject and routes it through handleResponse, while errors arrive at onError.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class JsonResponseListener implements OnResponseListener {
	final OrignalWebActivity activity;
	JsonResponseListener(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(final Object obj) {
		// A result that is not a JSONObject makes this cast throw ClassCastException.
		JSONObject o = (JSONObject)obj;
		handleResponse(o);	
	}

	public void handleResponse(final JSONObject o)
	{
	}	
	
	public void onError(final QError error)
	{
	}
}
