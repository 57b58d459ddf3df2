package com.renritor.yqq.sns;

/**
 * The result of a share to QQ, as QQShareListener reports it.
 */
class QQArticleShareListener extends QQShareListener {

	QQArticleShareListener(TencentWrapper wrapper, MyWeiboListener listener) {
		super(wrapper, listener);
	}
}
