/*
 * Handles the delete reply for RedPaperDetailActivity. Success shows a toast and finishes the
 * activity, while a failed reply or a network error re-enables the delete button so it can be
 * pressed again.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class DeleteResponseListener extends SimpleResponseListener {
  final RedPaperDetailActivity activity;

  DeleteResponseListener(RedPaperDetailActivity activity) {
    this.activity = activity;
  }

  public void onSucceed(JSONObject response)
  {
    super.onSucceed(response);
    // errno is compared as a string, and any value other than "0" shows the server's errmsg.
    if (response.optString("errno").equals("0"))
    {
      Toast.makeText(activity, "删除成功", 0).show();
      activity.finish();
      return;
    }
    activity.deleteButton.setEnabled(true);
    Toast.makeText(activity, response.optString("errmsg"), 0).show();
  }

  public void onError(QError error)
  {
    activity.deleteButton.setEnabled(true);
    super.onError(error);
  }
}
