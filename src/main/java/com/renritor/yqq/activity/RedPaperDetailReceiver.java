/*
 * Receives the red paper detail broadcasts. A share result passes its code to the activity's
 * onWxResp, and a change notice closes the activity. Other actions are ignored.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RedPaperDetailReceiver extends BroadcastReceiver {
	final RedPaperDetailActivity activity;

	RedPaperDetailReceiver(RedPaperDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The constant is on the left, so a null action falls through both checks.
		if ("red_paper_detail_share_succeed".equals(action)) {
			// A missing result extra arrives as -1.
			int resultCode = intent.getIntExtra("result", -1);
			System.out.println("result = " + resultCode);
			activity.onWxResp(resultCode);
		} else if ("red_paper_detail_change_succeed".equals(action)) {
			activity.finish();
		}
	}

}
