package com.renritor.yqq.activity;

import android.view.View;

/**
 * Hides the floating bar when it is clicked.
 */
class HideViewClickListener implements View.OnClickListener {
	final OrignalWebActivity activity;
	HideViewClickListener(OrignalWebActivity p1) {
		this.activity = p1;
	}

	@Override
	public void onClick(View p1) 
	{
		activity.floatingBar.setVisibility(activity.floatingBar.GONE);
	}
}
