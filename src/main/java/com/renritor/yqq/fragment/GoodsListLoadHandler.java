/*
 * Calls the fragment's onFinishLoadData when a message with code 0 arrives; messages with any
 * other code are ignored.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class GoodsListLoadHandler extends Handler {
	final BaseGoodsListFragment fragment;

	GoodsListLoadHandler(BaseGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0)
			this.fragment.onFinishLoadData();
	}
}
