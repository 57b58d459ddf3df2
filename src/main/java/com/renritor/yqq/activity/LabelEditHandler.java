/*
 * Reacts only to message 0, redrawing the labels through LabelEditActivity's static labelLayout
 * rather than through the activity it holds.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: the labels changed elsewhere, show them again.
 */
class LabelEditHandler extends Handler {

	final LabelEditActivity activity;

	LabelEditHandler(LabelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			LabelEditActivity.labelLayout.refresh();
		}
	}
}
