package com.renritor.yqq.sns;

/**
 * The result of a share to QQ, as QQShareListener reports it.
 */
class QQAppShareListener extends QQShareListener {

	QQAppShareListener(TencentWrapper wrapper, MyWeiboListener listener) {
		super(wrapper, listener);
	}
}
