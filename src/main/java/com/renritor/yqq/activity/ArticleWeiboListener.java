/*
 * Share callback that calls the activity directly on whatever thread invokes it. Success reports
 * code 1 with FromQQFriends, failure code -1 calls shareCanceled, and any other code calls
 * shareFailed.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.sns.MyWeiboListener;

class ArticleWeiboListener implements MyWeiboListener {

	final EditShareArticleActivity activity;

	ArticleWeiboListener(EditShareArticleActivity editsharearticleact) {
		activity = editsharearticleact;
	}

	@Override
	public void onSuccess(String string) {
		activity.shareSucceed(1, QApplication.FromQQFriends);
	}

	@Override
	public void onFail(int i) {
		if (i == -1) {
			activity.shareCanceled();
		} else {
			activity.shareFailed();
		}
	}

}
