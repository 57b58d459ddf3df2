/*
 * Title bar handler for IntegralConvertRecordActivity: the right button does nothing, and back
 * finishes the activity with a custom transition.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class RecordTitleListener implements TitleView.OnTitleEventListener {
	final IntegralConvertRecordActivity activity;

	RecordTitleListener(IntegralConvertRecordActivity activity) {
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
