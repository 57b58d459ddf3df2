/*
 * Share callback that calls EditShareActivity directly on the invoking thread. Success calls
 * shareSucceed, failure code -1 calls shareCanceled, and other codes are ignored.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class EditShareWeiboListener implements MyWeiboListener {

	final EditShareActivity editsharedapplication;

	EditShareWeiboListener(EditShareActivity editshareactivity) {
		super();
		editsharedapplication = editshareactivity;
	}

	@Override
	public void onSuccess(String string) {
		editsharedapplication.shareSucceed();
	}

	@Override
	public void onFail(int i) {
		if (i == -1)
			editsharedapplication.shareCanceled();
	}

}
