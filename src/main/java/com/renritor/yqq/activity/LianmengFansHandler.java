/*
 * A short toast on the activity confirms the copy; a message with any other what value is ignored.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * what 3: the text was copied.
 */
class LianmengFansHandler extends Handler {

	final LianmengAddFansActivity activity;

	LianmengFansHandler(LianmengAddFansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
		}
	}
}
