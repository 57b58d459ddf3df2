/*
 * Handles the reply to the screenshot clear request. errno 0 posts 14, which zeroes the screenshot
 * count and resets its views. Any other reply, and any network error, shows the same retry toast.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class UploadResultListener implements OnResponseListener {

    UploadResultListener(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onSucceed(Object obj) {
        JSONObject response = (JSONObject) obj;
        handleUploadResult(response);
    }

    public void onError(QError error) {
        Qoast.showToast("网络异常，请重新上传", 0);
    }

    public void handleUploadResult(JSONObject response) {
        if (response.optInt("errno") == 0) {
            this.activity.handler.sendEmptyMessage(14);
            return;
        }
        Qoast.showToast("网络异常，请重新上传", 0);
    }
}
