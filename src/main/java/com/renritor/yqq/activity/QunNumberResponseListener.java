/*
 * Handles the reply to a group-code lookup for RedPaperPreviewNativeActivity. Every outcome first
 * posts 16 to close the progress dialog. A reply with errno 0 and data.flag 1 stores qun_number
 * and posts 9 to confirm; any other reply posts 10 to clear the code input and shows errmsg in a
 * toast.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class QunNumberResponseListener implements OnResponseListener {

    QunNumberResponseListener(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onSucceed(Object obj) {
        JSONObject response = (JSONObject) obj;
        handleQunResult(response);
    }

    /**
     * A network failure closes the progress dialog but keeps the typed code.
     */
    public void onError(QError error) {
        this.activity.handler.sendEmptyMessage(16);
        Qoast.showToast("请检查网络", 0);
    }

    public void handleQunResult(JSONObject response) {
        this.activity.handler.sendEmptyMessage(16);
        if (response.optInt("errno") == 0) {
            JSONObject localJSONObject = response.optJSONObject("data");
            // errno 0 with a flag other than 1 is treated the same as an error reply.
            if (localJSONObject.optInt("flag") == 1) {
                this.activity.qunNumber = localJSONObject.optString("qun_number");
                this.activity.handler.sendEmptyMessage(9);
                return;
            }
            this.activity.handler.sendEmptyMessage(10);
            Qoast.showToast(response.optString("errmsg"), 0);
            return;
        }
        this.activity.handler.sendEmptyMessage(10);
        Qoast.showToast(response.optString("errmsg"), 0);
    }
}
