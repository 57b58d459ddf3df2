/*
 * Turns the reply to a comment submission into a toast. errno "0" reports success, "1003" says the
 * activity was already rated, and any other errno shows the server's errmsg.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class CommentResponseListener extends SimpleResponseListener {

    CommentResponseListener(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onSucceed(JSONObject response) {
        super.onSucceed(response);
        // errno is compared as a string, and optString also turns a numeric 0 in the JSON into
        // "0", so both forms match.
        if (response.optString("errno").equals("0")) {
            Toast.makeText(activity, "评价成功", 0).show();
            return;
        } else if (response.optString("errno").equals("1003")) {
            Toast.makeText(activity, "您已经评价过该活动，不能重复评价哦！", 0).show();
            return;
        } else {
            Toast.makeText(activity, response.optString("errmsg"), 0).show();
        }
    }

    /**
     * Errors go only to the base listener, and no toast is shown here.
     */
    public void onError(QError error) {
        super.onError(error);
    }
}
