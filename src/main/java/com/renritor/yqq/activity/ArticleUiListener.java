/*
 * Share callback that moves both outcomes onto the UI thread. Success posts ArticleQzoneTask and
 * ignores the result string, while failure posts ArticleFailTask carrying the error code.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class ArticleUiListener implements MyWeiboListener {

	final EditShareArticleActivity activity;

	ArticleUiListener(EditShareArticleActivity editsharearticleact) {
		activity = editsharearticleact;
	}

	@Override
	public void onSuccess(String string) {
		activity.runOnUiThread(new ArticleQzoneTask(this));
	}

	@Override
	public void onFail(int i) {
		activity.runOnUiThread(new ArticleFailTask(this, i));
	}

}
