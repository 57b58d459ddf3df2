package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QLog;

/**
 * Logs, and tells uploadHandler of the failure (closes the progress dialog).
 */
class RebateUploadErrorListener implements Response.ErrorListener {
	final RebateActivity activity;
	RebateUploadErrorListener(RebateActivity activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		QLog.LOGD("网络数据出错");		
		activity.uploadHandler.sendEmptyMessage(2);
	}
	
}
