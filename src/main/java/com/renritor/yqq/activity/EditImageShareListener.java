/*
 * Share callback for EditImageActivity that moves both outcomes onto the UI thread. It posts
 * EditImageSuccessTask on success and EditImageFailTask with the code on failure.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class EditImageShareListener implements MyWeiboListener {

	final EditImageActivity activity;

	EditImageShareListener(EditImageActivity editimageactivity) {
		activity = editimageactivity;
	}

	@Override
	public void onSuccess(String string) {
		activity.runOnUiThread(new EditImageSuccessTask(this));
	}

	@Override
	public void onFail(int i) {
		activity.runOnUiThread(new EditImageFailTask(this, i));
	}

}
