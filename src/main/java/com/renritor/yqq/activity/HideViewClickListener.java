/*
 * Click handler that sets the web activity's floating bar to GONE, so the bar is hidden and no
 * longer takes layout space.
 */
package com.renritor.yqq.activity;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
	final OrignalWebActivity activity;
	HideViewClickListener(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		activity.floatingBar.setVisibility(View.GONE);
	}
}
