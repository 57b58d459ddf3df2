/*
 * When run, puts the stored string resource into the activity's tip text and drops the tip popup
 * below its anchor view.
 */
package com.renritor.yqq.activity;

class AddMonitorKeyShowTask implements Runnable {

	final int textResId;
	final AddMonitorKeyActivity activity;

	AddMonitorKeyShowTask(AddMonitorKeyActivity a, int r) {
		activity = a;
		textResId = r;
	}

	@Override
	public void run() {
		activity.tipText.setText(textResId);
		activity.tipPopup.showAsDropDown(activity.anchorView);
	}
}
