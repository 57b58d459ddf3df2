/*
 * Handles the reply to saving the user's WeChat and QQ contact details. On errno 0, the edited
 * values go into the shared account. The activity then either opens the main screen or returns a
 * result, and a local broadcast announces the update. On a request error, the progress dialog is
 * dismissed and a toast is shown.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class PublishWeixinResponseListener implements OnResponseListener {
	final PublishWeixinActivity activity;

	PublishWeixinResponseListener(PublishWeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object resp) {
		handleWeixinSaved((JSONObject) resp);
	}

	@Override
	public void onError(QError error) {
		QLog.LOGD("上传错误");
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		Toast.makeText(activity, "上传错误", Toast.LENGTH_SHORT).show();
	}

	public void handleWeixinSaved(JSONObject root) {
		// Any nonzero errno leaves the screen and the account as they are.
		if (root.optInt("errno") == 0) {
			activity.progressDialog.dismiss();
			Account.get().setWx_id(activity.weixinEdit.getText().toString());
			Account.get().setQQ(activity.qqEdit.getText().toString());

			// The null check comes first, so a missing origin takes the result branch below.
			if (activity.from != null && activity.from.equals("dialog")) {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				WsMainActivity.startActivity(activity);
				activity.finish();
			} else {
				Intent data = new Intent();
				// Returns an empty result intent, so the caller learns of the change only from the
				// result code.
				activity.setResult(PublishWeixinActivity.RESULT_CODE_WEIXIN, data);
				activity.finish();
			}
			Intent intent = new Intent();
			intent.setAction("user_weixin_data_update");
			// finish() only schedules the teardown, so the activity can still serve as the context
			// for this broadcast.
			LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
			System.out.println("发送广播");
		}
	}

}
