/*
 * Share callback for EditShareActivity that moves both outcomes onto the UI thread. It posts
 * EditShareSuccessTask on success and EditShareFailTask carrying the code on failure.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class EditShareUiListener implements MyWeiboListener {

	final EditShareActivity activity;

	EditShareUiListener(EditShareActivity editshareactivity) {
		activity = editshareactivity;
	}

	@Override
	public void onSuccess(final String string) {
		activity.runOnUiThread(new EditShareSuccessTask(this));
	}

	@Override
	public void onFail(final int i) {
		activity.runOnUiThread(new EditShareFailTask(this, i));
	}

}
