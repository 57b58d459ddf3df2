/*
 * Handles the task data reply for RedPaperPreviewNativeActivity. errno 0 parses the whole reply
 * into taskData and posts 8 so the handler shows it. errno 1002 shows errmsg in a toast, and a
 * network error with code 2 shows a string resource.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.WsTaskData;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class TaskDataResponseListener extends SimpleResponseListener
{
    TaskDataResponseListener(RedPaperPreviewNativeActivity activity)
    {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onSucceed(JSONObject response)
    {
        super.onSucceed(response);
        if (response.optInt("errno") == 0)
        {
            this.activity.taskData = WsTaskData.fromJsonObject(response);
            this.activity.handler.sendEmptyMessage(8);
        }
        // The loop body returns at once for any errno other than 1002, so it works as a single
        // check and the toast runs only for 1002.
        while (response.optInt("errno") != 1002)
            return;
        Qoast.showToast(response.optString("errmsg"), 0);
    }

    public void onError(QError error)
    {
        super.onError(error);
        if (2 == error.getErrorCode())
            Toast.makeText(this.activity, 2131100028, 0).show();
    }
}
