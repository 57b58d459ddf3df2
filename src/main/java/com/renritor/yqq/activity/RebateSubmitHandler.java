/*
 * Sends the Alipay form to the server when message 0 arrives, showing the progress dialog first.
 * The response listener created here closes that dialog when the reply arrives.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.network.Networking;

import java.util.Map;

class RebateSubmitHandler extends Handler {
	final RebateActivity activity;
	RebateSubmitHandler(RebateActivity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			// The check keeps show from being called on a dialog that is already showing when
			// message 0 arrives again.
			if (!activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
			Map<String, String> params = activity.alipayForm.getAlipayParams();
			Networking
					.get()
					.makeRequst(
							1,
							"http://shop.example/index.php/Mobile/Tuan/addUserAlipay",
							new RebateAlipayResponseListener(this), params);
			break;

		default:
			break;
		}
	}
}
