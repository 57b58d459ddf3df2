/*
 * Share callback for EditImageActivity that ignores success and calls shareFailed for every
 * failure code, -1 included.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class EditImageFailListener implements MyWeiboListener {

	final EditImageActivity activity;

	EditImageFailListener(EditImageActivity editimageactivity) {
		activity = editimageactivity;
	}

	@Override
	public void onSuccess(String string) {
	}

	@Override
	public void onFail(int i) {
		activity.shareFailed();
	}

}
