/*
 * Share callback for EditImageActivity that acts only on failure code -1, by calling
 * shareCanceled. Success and other failure codes are ignored.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class EditImageCancelListener implements MyWeiboListener {

	final EditImageActivity activity;

	EditImageCancelListener(EditImageActivity editimageactivity) {
		activity = editimageactivity;
	}

	@Override
	public void onSuccess(String string) {
	}

	@Override
	public void onFail(int i) {
		if (i == -1)
			activity.shareCanceled();
	}

}
