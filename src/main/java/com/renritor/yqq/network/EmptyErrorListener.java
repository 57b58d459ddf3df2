/*
 * Error listener that drops every Volley error. It stores a Networking reference but does not read
 * it, so failures reach no caller.
 */
package com.renritor.yqq.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {

	final Networking networking;
	EmptyErrorListener(Networking networking) {
		this.networking = networking;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// errors are ignored
	}
}
