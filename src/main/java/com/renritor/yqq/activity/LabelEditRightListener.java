package com.renritor.yqq.activity;

import android.view.View;

/**
 * The right button of the label manager loads the labels again.
 */
class LabelEditRightListener implements View.OnClickListener {

	final LabelEditActivity activity;

	LabelEditRightListener(LabelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.sendEmptyMessage(0);
	}
}
