/*
 * No-op OnResponseListener. Its Object callback casts the result to JSONObject and calls an
 * overload, so subclasses override only the methods they need.
 */
package com.renritor.yqq.network;

import com.renritor.yqq.app.QError;

import org.json.JSONObject;

public class SimpleResponseListener implements OnResponseListener {

	@Override
	public void onSucceed(Object response) {
		onSucceed((JSONObject) response);

		
	}
	public void onSucceed(JSONObject response){
	}

	@Override
	public void onError(QError error) {

	}

}
