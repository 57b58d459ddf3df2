/*
 * Success listener that casts the result to JSONObject and passes it to handleResponse, which is
 * empty here and meant to be overridden.
 */
package com.renritor.yqq.network;

import com.android.volley.Response;

import org.json.JSONObject;

class EmptySucceedListener implements Response.Listener {

	final Networking networking;
	EmptySucceedListener(Networking networking) {
		this.networking = networking;
	}

	@Override
	public void onResponse(final Object response) {
		// A result that is not a JSONObject throws ClassCastException here.
		handleResponse((JSONObject)response);
	}

	public void handleResponse(JSONObject json) {}
}
