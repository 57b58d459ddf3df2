/*
 * Maps Renren SDK results onto the article share activity. A failure calls shareFailed and ignores
 * both strings, while a success logs the response and reports code 0 with FromRenren. Neither
 * callback switches threads.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QLog;
import com.renn.rennsdk.RennExecutor.CallBack;
import com.renn.rennsdk.RennResponse;

class ArticleRennCallback implements CallBack {

	final EditShareArticleActivity activity;

	ArticleRennCallback(EditShareArticleActivity editsharearticleact) {
		activity = editsharearticleact;
	}

	@Override
	public void onFailed(String string, String s) {
		activity.shareFailed();
	}

	@Override
	public void onSuccess(RennResponse rennresponse) {
		QLog.LOGD((new StringBuilder("response:")).append(rennresponse.toString()).toString());
		QLog.LOGD("分享成功");
		activity.shareSucceed(0, QApplication.FromRenren);
	}

}
