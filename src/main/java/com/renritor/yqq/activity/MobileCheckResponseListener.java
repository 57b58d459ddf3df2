/*
 * Checks whether a mobile number is registered and posts the next step to InputMobileHandler
 * according to InputMobileActivity's type. With errno 0, "zhuce" posts 1 when registered and 0
 * when not, while "forgetpassword" posts 0 when registered and 4 when not. A nonzero errno or
 * another type posts nothing.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class MobileCheckResponseListener extends SimpleResponseListener {
	final InputMobileActivity activity;

	MobileCheckResponseListener(InputMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		onSucceed((JSONObject)obj);
	}

	@Override
	public void onSucceed(JSONObject json) {
		super.onSucceed(json);
		if (json.optInt("errno") == 0) {
			// Any data value other than 1, missing included, counts as not registered.
			if (json.optInt("data") == 1) {
				//手机已注册
				if (activity.type.equals("zhuce"))
					activity.handler.sendEmptyMessage(1);
				else if (activity.type.equals("forgetpassword"))
					activity.handler.sendEmptyMessage(0);
			} else {
				//手机未注册
				if (activity.type.equals("zhuce"))
					activity.handler.sendEmptyMessage(0);
				else if (activity.type.equals("forgetpassword"))
					activity.handler.sendEmptyMessage(4);
			}
		}
	}

	@Override
	public void onError(QError error) {
		super.onError(error);
		// Only error code 2 gives feedback; other errors stay silent here.
		if (error.getErrorCode() == 2)
			Toast.makeText(activity, "没有网络连接，请检查网络设置", 0).show();
	}

}
