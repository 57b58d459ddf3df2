/*
 * Reacts to a failed QR code upload request by writing one debug log line. No activity state
 * changes and nothing is shown to the user.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QLog;

class PublishWeixinQrErrorListener implements Response.ErrorListener {
	final PublishWeixinActivity activity;
	PublishWeixinQrErrorListener(PublishWeixinActivity activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		QLog.LOGD("上传二维码网络数据出错");		
	}
	
}
