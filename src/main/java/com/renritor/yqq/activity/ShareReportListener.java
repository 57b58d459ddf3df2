package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

/**
 * Both callbacks are empty, so the share-report result, success or failure, never reaches the
 * user.
 */
class ShareReportListener
        implements OnResponseListener {

    ShareReportListener(ShareSelectListener2 paramShareSelectListener2) {
        shareListener = paramShareSelectListener2;
    }

    final ShareSelectListener2 shareListener;


    public void onSucceed(Object paramObject) {
        JSONObject paramJSONObject = (JSONObject) paramObject;
        handleShareResult(paramJSONObject);
    }

    public void handleShareResult(JSONObject paramJSONObject) {
    }

    public void onError(QError paramQError) {
    }
}
