/*
 * Click listener that sends every click on its view to the owning AppDetailActivity's
 * onActionClick, without checking which view was clicked.
 */
package com.renritor.yqq.activity;

import android.view.View;

class AppDetailClickListener implements View.OnClickListener {

	final AppDetailActivity activity;
	
	AppDetailClickListener(AppDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onActionClick();
	}
}
