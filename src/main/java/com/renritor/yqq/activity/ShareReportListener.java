/*
 * Response listener for the share-count request sent by ShareSelectListener2. Both the success
 * path and the error path do nothing with the result, so share reporting has no effect on the
 * screen.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class ShareReportListener
        implements OnResponseListener {

    ShareReportListener(ShareSelectListener2 shareListener) {
        this.shareListener = shareListener;
    }

    final ShareSelectListener2 shareListener;


    public void onSucceed(Object object) {
        JSONObject response = (JSONObject) object;
        handleShareResult(response);
    }

    public void handleShareResult(JSONObject response) {
    }

    public void onError(QError error) {
    }
}
