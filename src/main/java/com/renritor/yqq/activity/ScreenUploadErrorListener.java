/*
 * Volley error callback for the screenshot upload. It only posts message 16 to close the progress
 * dialog, leaving screenshot state unchanged and showing no message.
 */
package com.renritor.yqq.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ScreenUploadErrorListener implements Response.ErrorListener {

    ScreenUploadErrorListener(RedPaperPreviewNativeActivity activity) {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onErrorResponse(VolleyError error) {
        this.activity.handler.sendEmptyMessage(16);
    }

}
