/*
 * Response listener for goods detail. The Object callback casts to JSONObject and forwards to the
 * JSON overload, and both success and error go to SimpleResponseListener.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class GoodsDetailResponseListener extends SimpleResponseListener {

	final GoodsDetailActivity1 activity;

	GoodsDetailResponseListener(GoodsDetailActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {

		this.onSucceed((JSONObject) obj);
	}

	@Override
	public void onSucceed(JSONObject jsonObject) {
		super.onSucceed(jsonObject);
	}

	@Override
	public void onError(QError error) {
		super.onError(error);
	}

}
