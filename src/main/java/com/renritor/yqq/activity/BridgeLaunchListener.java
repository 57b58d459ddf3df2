/*
 * Turns a server reply into navigation: when errno is 0 it opens BridgeActivity with the code from
 * the reply's data object plus the goods id, name and url given at construction. Any other errno
 * shows a long toast instead.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

final class BridgeLaunchListener extends SimpleResponseListener {
	final Activity activity;
	final long goodsId;
	final String name;
	final String url;

	BridgeLaunchListener(Activity activity, long goodsId, String name, String url) {
		this.activity = activity;
		this.goodsId = goodsId;
		this.name = name;
		this.url = url;
    }

	@Override
	public void onSucceed(Object arg0) {
		// The generic callback casts the payload, so the request must deliver a JSONObject or a
		// ClassCastException is thrown.
		onSucceed((JSONObject) arg0);
	}

	@Override
	public void onSucceed(JSONObject result) {
		super.onSucceed(result);
		if (!TextUtils.isEmpty(result.toString())) {
			if (result.optInt("errno") == 0) {
				int code = result.optJSONObject("data").optInt("code");
				BridgeActivity.startActivity(activity, code, goodsId, name, url);
			} else {
				Toast.makeText(activity, "获取数据失败！请检查网络", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onError(QError error) {
		super.onError(error);
	}
}
