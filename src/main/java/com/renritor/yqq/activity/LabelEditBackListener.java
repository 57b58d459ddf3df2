package com.renritor.yqq.activity;

import android.view.View;

/**
 * The back arrow of the label manager closes it.
 */
class LabelEditBackListener implements View.OnClickListener {

	final LabelEditActivity activity;

	LabelEditBackListener(LabelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
