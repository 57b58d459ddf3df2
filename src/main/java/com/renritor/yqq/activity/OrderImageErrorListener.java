/*
 * Volley error listener for the order image requests of ShowOrderOfGroupBuyActivity. It only logs
 * a network-data error message and leaves the activity's state unchanged.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renritor.yqq.app.QLog;

class OrderImageErrorListener implements Response.ErrorListener {

    final ShowOrderOfGroupBuyActivity activity;

    OrderImageErrorListener(ShowOrderOfGroupBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        QLog.LOGD("网络数据出错");
    }

}
