/*
 * Volley success callback for the screenshot upload. It closes the progress dialog and parses the
 * string reply. On errno 0 it stores the first URL from data in screenshotUrl, then posts 13 so
 * the handler shows it.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ScreenUploadListener implements Response.Listener {

    ScreenUploadListener(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onResponse(Object obj) {
        String response = (String) obj;
        handleScreenUploadResponse(response);
    }

    public void handleScreenUploadResponse(String response) {
        try {
            // The dialog is closed before parsing, so it closes even when the reply is not valid
            // JSON.
            this.activity.handler.sendEmptyMessage(16);
            JSONObject localJSONObject = new JSONObject(response);
            // A missing errno defaults to -1, so it counts as a failure and nothing further
            // happens.
            int i = localJSONObject.optInt("errno", -1);
            if (i == 0) {
                this.activity.screenshotUrl = localJSONObject.optJSONArray("data").optString(0);
                this.activity.handler.sendEmptyMessage(13);
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
