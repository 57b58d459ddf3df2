package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.UnoficialActivityData;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class ActivityInfoResponseListener extends SimpleResponseListener {
    ActivityInfoResponseListener(RedPaperPreviewNativeActivity activity)
    {
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;

    public void onSucceed(JSONObject paramJSONObject)
    {
        super.onSucceed(paramJSONObject);
        // errno 0 builds activityData from data[0] plus info, then posts 4, which renders it and
        // starts the refresh timer. errno 1002 posts 5, which enables the share button. Other
        // codes do nothing.
        if (paramJSONObject.optInt("errno") == 0)
        {
            this.activity.activityData = UnoficialActivityData.fromJson(paramJSONObject.optJSONArray("data").optJSONObject(0), paramJSONObject.optJSONObject("info"));
            QLog.LOGD("红包活动：" + paramJSONObject.toString());
            this.activity.handler.sendEmptyMessage(4);
            return;
        }
        if (paramJSONObject.optInt("errno") == 1002)
        {
            this.activity.handler.sendEmptyMessage(5);
            return;
        }
    }

    public void onError(QError paramQError)
    {
        super.onError(paramQError);
        // Only error code 2 adds a toast beyond the superclass handling.
        if (2 == paramQError.getErrorCode())
            Toast.makeText(this.activity, 2131100028, 0).show();
    }
}
