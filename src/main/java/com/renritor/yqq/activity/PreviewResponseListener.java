/*
 * Handles the preview request result for RedPaperPreviewNativeActivity by posting handler codes.
 * Code 16 is sent in every outcome and 7 only when errno is 0. A non-zero errno also shows the
 * server's errmsg as a toast.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class PreviewResponseListener implements OnResponseListener {

    final RedPaperPreviewNativeActivity activity;

    PreviewResponseListener(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        handleResponse((JSONObject) data);
    }

    public void handleResponse(JSONObject jsonContent) {
        // A missing errno reads as 0 and is treated as success.
        int code = jsonContent.optInt("errno");
        if (code == 0) {
            // 7 is queued before 16, so the handler processes them in that order.
            activity.handler.sendEmptyMessage(7);
            activity.handler.sendEmptyMessage(16);
        } else {
            activity.handler.sendEmptyMessage(16);
            Qoast.showToast(jsonContent.optString("errmsg"), 0);
        }
    }

    @Override
    public void onError(QError error) {
        activity.handler.sendEmptyMessage(16);
    }
}
