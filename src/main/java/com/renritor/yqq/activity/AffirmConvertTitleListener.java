/*
 * Handles title-bar events for the affirm-convert goods screen: back closes the activity with a
 * custom transition, and the right button is ignored.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class AffirmConvertTitleListener implements TitleView.OnTitleEventListener {
	final AffirmConvertGoodsActivity activity;

	AffirmConvertTitleListener(AffirmConvertGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
		activity.overridePendingTransition(2131034159, 2131034166);
	}

	@Override
	public void onRightClick() {
		// do nothing
	}
}
