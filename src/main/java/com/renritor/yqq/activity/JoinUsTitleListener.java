package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

/**
 * The title of "Join us": back closes the page.
 */
class JoinUsTitleListener implements TitleView.OnTitleEventListener {

	final JoinUsActivity activity;

	JoinUsTitleListener(JoinUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}
}
