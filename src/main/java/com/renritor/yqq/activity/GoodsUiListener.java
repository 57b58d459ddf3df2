/*
 * Share callback for EditShareArticleGoodsActivity that moves both outcomes onto the UI thread. It
 * posts GoodsQzoneTask on success and GoodsFailTask carrying the code on failure.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.sns.MyWeiboListener;

class GoodsUiListener implements MyWeiboListener {

	final EditShareArticleGoodsActivity goodactivity;

	GoodsUiListener(EditShareArticleGoodsActivity editsharearticlegoodsac) {
		goodactivity = editsharearticlegoodsac;
	}

	@Override
	public void onSuccess(String string) {
		goodactivity.runOnUiThread(new GoodsQzoneTask(this));
	}

	@Override
	public void onFail(int i) {
		goodactivity.runOnUiThread(new GoodsFailTask(this, i));
	}

}
