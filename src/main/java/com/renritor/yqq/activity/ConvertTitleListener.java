/*
 * Title bar handler for IntegralConvertActivity: the right button opens the conversion record
 * screen, and back finishes the activity with a custom transition given by animation resources.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class ConvertTitleListener implements TitleView.OnTitleEventListener {
	final IntegralConvertActivity activity;

	ConvertTitleListener(IntegralConvertActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
		IntegralConvertRecordActivity.startActivity(activity);
	}

	@Override
	public void onBackClick() {
		activity.finish();
		activity.overridePendingTransition(2131034159,
				2131034166);
	}
}
