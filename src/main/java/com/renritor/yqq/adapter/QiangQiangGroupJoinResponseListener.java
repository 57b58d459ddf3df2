/*
 * Handles the server reply to a join request. On errno 0, for an entry whose status_step is 3, it
 * posts message 8 with the position and layout to the adapter's handler. Other steps, non-zero
 * errno and errors change nothing.
 */
package com.renritor.yqq.adapter;

import android.os.Message;
import android.widget.LinearLayout;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class QiangQiangGroupJoinResponseListener implements OnResponseListener {

	
	final int position;
	final LinearLayout layout;
	final QiangQiangGroupAdapter adapter;

	QiangQiangGroupJoinResponseListener(QiangQiangGroupAdapter adapter, int position,
			LinearLayout layout) {
		this.adapter = adapter;
		this.position = position;
		this.layout = layout;
	}

	@Override
	public void onSucceed(Object obj) {

		// The reply must be a JSONObject, or the cast throws.
		handleJoinResult((JSONObject) obj);
	}

	@Override
	public void onError(QError err) {

	}

	public void handleJoinResult(JSONObject obj2) {
		JSONObject obj = obj2;
		// optInt returns 0 when errno is absent, so a reply without errno counts as success.
		if (obj.optInt("errno") == 0) {
			switch (adapter.goodsList.get(position).status_step) {
			case 3: {
				Message msg = new Message();
				msg.what = 8;
				msg.arg1 = position;
				msg.obj = layout;
				adapter.handler.sendMessage(msg);
			}
				break;
			default:
				break;
			}

		}
	}
}
