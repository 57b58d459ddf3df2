/*
 * Loads the activity info for RedPaperReviewActivity. Errno 0 parses the response into a
 * WSActivity and posts 4, which decides whether the share-button countdown starts. Errno 1002
 * posts 5 to enable sharing at once. Other codes do nothing beyond the base class.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.WSActivity;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class ReviewActivityInfoListener extends SimpleResponseListener {

    final RedPaperReviewActivity activity;

    ReviewActivityInfoListener(RedPaperReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(JSONObject data) {
        super.onSucceed(data);
        int code = data.optInt("errno");
        if (code == 0) {
            // wsActivity must be set before message 4 is posted, because the handler reads
            // ac_online_time from it.
            activity.wsActivity = WSActivity.fromJSONObject(data);
            activity.handler.sendEmptyMessage(4);
        } else if (data.optInt("errno") == 1002) {
            activity.handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void onError(QError error) {
        super.onError(error);
        // Only error code 2 shows the generic error toast; other errors are left to the base
        // listener.
        if (2 == error.getErrorCode()) {
            Toast.makeText(activity, R.string.haserror, Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
