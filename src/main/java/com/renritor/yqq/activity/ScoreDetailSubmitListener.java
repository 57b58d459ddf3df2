/*
 * Handles the server reply to a score task submission from MyScoreDetailActivity. On success it
 * switches the screen to its submitted state and closes it; on failure it makes the submit button
 * usable again.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class ScoreDetailSubmitListener implements OnResponseListener {

    final MyScoreDetailActivity scoreDetailActivity;

    ScoreDetailSubmitListener(MyScoreDetailActivity activity) {
        scoreDetailActivity = activity;
    }

    @Override
    public void onSucceed(Object obj) {
        handleSubmitResult((JSONObject)obj);
    }

    public void handleSubmitResult(JSONObject obj) {
        QLog.LOGD("onSucceed");
        // optInt reads a missing or non-numeric errno as 0, so such replies are treated as
        // success.
        if (obj.optInt("errno") == 0) {
            QLog.LOGD("onSucceed errno==0");
            JSONObject data = obj.optJSONObject("data");
            // If errno is 0 but there is no data object, nothing is updated and the screen stays
            // open.
            if (data != null) {
                QLog.LOGD("data is not null");

                String taskTitle = data.optString("task_title");
                String taskScore = data.optString("task_score");
                String totalScore = data.optString("total_score");

                // The button text and the before and after views switch first; the
                // user_data_update broadcast that follows tells other screens the user's totals
                // have changed.
                scoreDetailActivity.submitButton.setText("提交成功");
                scoreDetailActivity.beforeSubmitView.setVisibility(View.GONE);
                scoreDetailActivity.afterSubmitView.setVisibility(View.VISIBLE);

                Intent intent = new Intent("user_data_update");
                LocalBroadcastManager.getInstance(scoreDetailActivity.context)
                        .sendBroadcast(intent);

                // Task title, task score and total score arrive as strings, empty when absent, and
                // are shown in the activity's toast before the screen finishes.
                scoreDetailActivity.showToast(taskTitle, taskScore, totalScore, 0, 1);

                scoreDetailActivity.finish();
            }
        } else {
            // For a server-side error the errmsg is shown, and the button is made clickable again
            // with a retry label so the user can resubmit.
            Toast.makeText(scoreDetailActivity.getApplicationContext(),
                    obj.optString("errmsg"), Toast.LENGTH_SHORT).show();
            scoreDetailActivity.submitButton.setClickable(true);
            scoreDetailActivity.submitButton.setText("重新提交");
        }
    }

    @Override
    public void onError(QError error) {
        // Error code 2 gets the network-unavailable message and any other code gets a generic
        // failure toast; both paths restore the retry label and make the button clickable.
        if (2 == error.getErrorCode()) {
            Toast.makeText(scoreDetailActivity.getApplicationContext(),
                    R.string.network_not_available, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(scoreDetailActivity.getApplicationContext(),
                    "提交失败", Toast.LENGTH_SHORT).show();
        }
        scoreDetailActivity.submitButton.setText("重新提交");
        scoreDetailActivity.submitButton.setClickable(true);
    }

}
