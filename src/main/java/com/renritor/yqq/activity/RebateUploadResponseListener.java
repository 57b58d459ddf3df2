/*
 * Reads the upload server's reply and reports the outcome to the activity's upload handler:
 * message 1 for errno 0, message 2 otherwise.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.renritor.yqq.app.QLog;

import org.json.JSONException;
import org.json.JSONObject;

class RebateUploadResponseListener implements Response.Listener<String> {
	final RebateActivity activity;
	RebateUploadResponseListener(RebateActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResponse(String resp) {
		parseImageUpload(resp);
	}

	public void parseImageUpload(String resp) {
		try {
			JSONObject root = new JSONObject(resp);
			// Without an errno, the default -1 applies, so the reply goes down the failure path.
			int errno = root.optInt("errno", -1);
			if (errno == 0) {
				activity.uploadHandler.sendEmptyMessage(1);
			} else {
				activity.uploadHandler.sendEmptyMessage(2);
				QLog.LOGD("上传图片出错");
			}
		} catch (JSONException e) {
			// A body that is not JSON is reported as failure.
			activity.uploadHandler.sendEmptyMessage(2);
			e.printStackTrace();
			QLog.LOGD("上传图片返回数据解析出错");
		}
	}
}
