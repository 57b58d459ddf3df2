/*
 * Routes a click on the announcement home screen's back control to the activity's onBackPressed,
 * so it behaves like the system back key.
 */
package com.renritor.yqq.activity;

import android.view.View;

class AnnounceHomeBackClickListener implements View.OnClickListener {
	final AnnounceHomeActivity activity;
	AnnounceHomeBackClickListener(AnnounceHomeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
