/*
 * Volley error listener for DownloadDataService requests; onErrorResponse does nothing with the
 * error.
 */
package com.renritor.yqq.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DownloadDataErrorListener implements Response.ErrorListener {
	final DownloadDataService service;
	
	DownloadDataErrorListener(DownloadDataService service){
		this.service = service;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
