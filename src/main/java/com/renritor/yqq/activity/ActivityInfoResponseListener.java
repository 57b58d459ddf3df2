/*
 * Handles the reply to the red-envelope activity info request for RedPaperPreviewNativeActivity.
 * On errno 0 it parses the activity data into the activity and posts message 4, which shows the
 * data and starts the refresh timer. On errno 1002 it posts message 5, which enables the share
 * button.
 */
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

    public void onSucceed(JSONObject response)
    {
        super.onSucceed(response);
        // Only the first element of the data array is parsed, together with the info object.
        if (response.optInt("errno") == 0)
        {
            this.activity.activityData = UnoficialActivityData.fromJson(response.optJSONArray("data").optJSONObject(0), response.optJSONObject("info"));
            QLog.LOGD("红包活动：" + response.toString());
            this.activity.handler.sendEmptyMessage(4);
            return;
        }
        // Any errno other than 0 or 1002 is dropped without a message.
        if (response.optInt("errno") == 1002)
        {
            this.activity.handler.sendEmptyMessage(5);
            return;
        }
    }

    public void onError(QError error)
    {
        super.onError(error);
        // Only error code 2 shows a toast, and it uses a string resource id.
        if (2 == error.getErrorCode())
            Toast.makeText(this.activity, 2131100028, 0).show();
    }
}
