/*
 * Share callback for EditShareAPPActivity that moves both outcomes onto the UI thread. It posts
 * EditShareAppSuccessTask on success and EditShareAppFailTask with the code on failure.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class EditShareAppUiListener implements MyWeiboListener {

	final EditShareAPPActivity activity;

	EditShareAppUiListener(EditShareAPPActivity editsharedapplication) {
		activity = editsharedapplication;
	}

	@Override
	public void onSuccess(String string) {
		activity.runOnUiThread(new EditShareAppSuccessTask(this));

	}

	@Override
	public void onFail(int i) {
		activity.runOnUiThread(new EditShareAppFailTask(this, i));
	}

}
