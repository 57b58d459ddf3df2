/*
 * Handles the reply to submitting Alipay details, reaching the activity through the submit handler
 * that created this listener. Every path closes the progress dialog. Only errno 0 copies the
 * form's id, name and QQ number into the shared account.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class RebateAlipayResponseListener implements OnResponseListener {
	final RebateSubmitHandler handler;
	RebateAlipayResponseListener(RebateSubmitHandler handler){
		this.handler = handler;
	}
	@Override
	public void onSucceed(Object resp) {
		handleAlipaySaved((JSONObject) resp);
	}

	@Override
	public void onError(QError error) {
		Qoast.showToast("网络错误");
		handler.activity.progressDialog.dismiss();
	}

	public void handleAlipaySaved(JSONObject root) {
		// optInt yields 0 for a missing errno, so such a reply also counts as success.
		if (root.optInt("errno") == 0) {
			Qoast.showToast("提交成功");
			Account.get().setAlipayInfo(handler.activity.alipayForm.getAlipayId(),
					handler.activity.alipayForm.getAlipayName(),
					handler.activity.alipayForm.getAlipayQQNumber());
			handler.activity.progressDialog.dismiss();
		} else {
			Qoast.showToast("网络错误");
			handler.activity.progressDialog.dismiss();
		}
	}

}
