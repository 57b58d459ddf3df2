/*
 * Volley error callback for report image uploads; it only logs a network-data error, leaving the
 * image slots and layout unchanged.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QLog;

class ReportImageUploadErrorListener implements Response.ErrorListener {
	final GroupBuyEditReportActivity activity;

	ReportImageUploadErrorListener(GroupBuyEditReportActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		QLog.LOGD("网络数据出错");
	}

}
