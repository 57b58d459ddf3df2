/*
 * Handles the reply to posting a comment and reports to DiscussDetailActivity through its
 * uiHandler: message 2 on success, and message 0 on every other outcome.
 */
package com.renritor.yqq.activity;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class CommentPostListener extends SimpleResponseListener {

	final DiscussDetailActivity activity;

	CommentPostListener(DiscussDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object object) {
		onSucceed((JSONObject) object);
	}

	@Override
	public void onSucceed(JSONObject jsonobject) {
		QLog.LOGD("评论了禁止的帖子：" + jsonobject.toString());
		JSON.parseObject(jsonobject.toString());
		// optInt yields 0 when errno is absent, so a body without errno counts as success. Errors
		// 1006 and 1005 show a toast before message 0 is sent.
		if (jsonobject.optInt("errno") == 0) {
			Message message = new Message();
			message.what = 2;
			activity.uiHandler.sendMessage(message);
		} else if (jsonobject.optInt("errno") == 1006) {
			Qoast.showToast("本帖禁止评论");
			activity.uiHandler.sendEmptyMessage(0);
		} else if (jsonobject.optInt("errno") == 1005) {
			Qoast.showToast("该话题已被禁用");
			activity.uiHandler.sendEmptyMessage(0);
		} else {
			activity.uiHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(QError qerror) {
		super.onError(qerror);
		activity.uiHandler.sendEmptyMessage(0);
		// Error code 2 adds a no-network toast after message 0 is sent.
		if (qerror.getErrorCode() == 2) {
			Toast.makeText(activity, "没有网络连接，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
