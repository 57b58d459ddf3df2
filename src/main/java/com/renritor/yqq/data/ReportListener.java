/*
 * Turns the server reply to a merchant report into a toast: a success message for errno "0", an
 * already-reported message for "1003", and the server's errmsg text for anything else. Network
 * errors go only to the parent handler.
 */
package com.renritor.yqq.data;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class ReportListener extends SimpleResponseListener {
	final Account account;
	ReportListener(Account instance){
		account = instance;
	}
	@Override
	public void onSucceed(JSONObject datajson) {
		super.onSucceed(datajson);

		if(datajson.optString("errno").equals("0")){
			Qoast.showToast("举报成功");
			
		}else if(datajson.optString("errno").equals("1003")){
			Qoast.showToast("您已经举报过该商户了");
		}else{
			Qoast.showToast(datajson.optString("errmsg"));
		}

	}
	@Override
	public void onError(QError err) {
		super.onError(err);
	}
}
