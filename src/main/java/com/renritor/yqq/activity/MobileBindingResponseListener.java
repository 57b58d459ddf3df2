/*
 * Asks whether a mobile number can be bound for InputMobileActivity and turns the server's errno
 * into an InputMobileHandler message. errno 1118 posts 1 (user exists), 1116 posts 0 (open
 * binding), and 1000 posts 2 (bad format). Any other value, including 0 or a missing errno, posts
 * 3 with errmsg, and error code 2 shows a no-connection toast.
 */
package com.renritor.yqq.activity;

import android.os.Message;
import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class MobileBindingResponseListener extends SimpleResponseListener {
	final InputMobileActivity activity;

	MobileBindingResponseListener(InputMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		// The cast forwards to the JSONObject overload, so the superclass handling runs there as
		// well.
		onSucceed((JSONObject)obj);
	}

	@Override
	public void onSucceed(JSONObject json) {
		super.onSucceed(json);
		QLog.LOGD("验证是否绑定返回数据：" + json.toString());
		if (json.optInt("errno") == 1118)
			activity.handler.sendEmptyMessage(1);
		else if (json.optInt("errno") == 1116)
			activity.handler.sendEmptyMessage(0);
		else if (json.optInt("errno") == 1000)
			activity.handler.sendEmptyMessage(2);
		else {
			// what 3 tells InputMobileHandler to use obj as the dialog title.
			Message msg = new Message();
			msg.what = 3;
			msg.obj = json.optString("errmsg");
			activity.handler.sendMessage(msg);
		}

	}

	@Override
	public void onError(QError error) {
		super.onError(error);
		if (error.getErrorCode() == 2)
			Toast.makeText(activity, "没有网络连接，请检查网络设置", 0).show();
	}

}
