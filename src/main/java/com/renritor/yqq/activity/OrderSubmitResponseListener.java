/*
 * Turns the submit-order network result into handler messages. Errno 0 posts 1 (toast and finish).
 * Any other errno, or a network error, posts 2 (retry toast).
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class OrderSubmitResponseListener implements OnResponseListener {

    final ShowOrderOfGroupBuyActivity activity;

    OrderSubmitResponseListener(ShowOrderOfGroupBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        // The cast expects the network layer to deliver a JSONObject; any other type throws.
        handleResponse((JSONObject) data);
    }

    public void handleResponse(JSONObject jsonContent) {
        // optInt returns 0 when errno is missing, so a response without errno counts as success.
        int code = jsonContent.optInt("errno");
        if (code == 0) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(QError error) {
        activity.handler.sendEmptyMessage(2);
    }
}
