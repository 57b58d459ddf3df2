/*
 * Share callback that calls the goods activity directly on the invoking thread. Success reports
 * code 3 with FromSina, and every failure code, -1 included, calls shareFailed.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.sns.MyWeiboListener;

class GoodsWeiboListener implements MyWeiboListener {

	final EditShareArticleGoodsActivity goodactivity;

	GoodsWeiboListener(EditShareArticleGoodsActivity editsharearticlegoodsac) {
		goodactivity = editsharearticlegoodsac;
	}

	@Override
	public void onSuccess(String string) {
		goodactivity.shareSucceed(3, QApplication.FromSina);
	}

	@Override
	public void onFail(int i) {
		goodactivity.shareFailed();
	}

}
