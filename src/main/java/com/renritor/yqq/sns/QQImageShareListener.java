package com.renritor.yqq.sns;

/**
 * The result of a share to QQ, as QQShareListener reports it.
 */
class QQImageShareListener extends QQShareListener {

	QQImageShareListener(TencentWrapper wrapper, MyWeiboListener listener) {
		super(wrapper, listener);
	}
}
