package com.renritor.yqq.sns;

/**
 * The result of a share to QQ, as QQShareListener reports it.
 */
class QQDiscussShareListener extends QQShareListener {

	QQDiscussShareListener(TencentWrapper wrapper, MyWeiboListener listener) {
		super(wrapper, listener);
	}
}
