/*
 * Handles a failed image upload from Volley by writing a debug log only; no message is sent to the
 * activity's uiHandler.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QLog;

class UploadImageErrorListener implements Response.ErrorListener{
    final DiscussDetailActivity activity;
    UploadImageErrorListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        QLog.LOGD("网络数据出错");
    }
}
