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

    public void onSucceed(JSONObject paramJSONObject)
    {
        super.onSucceed(paramJSONObject);
        if (paramJSONObject.optInt("errno") == 0)
        {
            this.activity.taskData = WsTaskData.fromJsonObject(paramJSONObject);
            this.activity.handler.sendEmptyMessage(8);
        }
        // The while returns whenever errno is not 1002, so it acts as an if. errno 1002 toasts
        // errmsg, and errno 0 also passes through this check.
        while (paramJSONObject.optInt("errno") != 1002)
            return;
        Qoast.showToast(paramJSONObject.optString("errmsg"), 0);
    }

    public void onError(QError paramQError)
    {
        super.onError(paramQError);
        // Only error code 2 adds a toast beyond the superclass handling.
        if (2 == paramQError.getErrorCode())
            Toast.makeText(this.activity, 2131100028, 0).show();
    }
}
