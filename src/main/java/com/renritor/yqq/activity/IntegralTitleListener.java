/*
 * Title bar handler for IntegralRecordActivity: the right button does nothing, and back finishes
 * the activity with a custom transition given by animation resources.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class IntegralTitleListener implements TitleView.OnTitleEventListener {
	final IntegralRecordActivity activity;

	IntegralTitleListener(IntegralRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRightClick() {
	}

	@Override
	public void onBackClick() {
		activity.finish();
		activity.overridePendingTransition(2131034159,
				2131034166);
	}
}
