/*
 * Callback for the share-record request sent by ReviewShareListener. Success casts the payload to
 * JSONObject and hands it to handleResponse, which does nothing with it. Errors are ignored.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class ShareRecordListener implements OnResponseListener {

    final ReviewShareListener shareListener;

    ShareRecordListener(ReviewShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onSucceed(Object data) {
        handleResponse((JSONObject) data);
    }

    public void handleResponse(JSONObject jsonContent) {
    }

    @Override
    public void onError(QError error) {
    }
}
