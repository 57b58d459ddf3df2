package com.renritor.yqq.sns;

/**
 * The result of a share to QQ, as QQShareListener reports it.
 */
class QQGoodsShareListener extends QQShareListener {

	QQGoodsShareListener(TencentWrapper wrapper, MyWeiboListener listener) {
		super(wrapper, listener);
	}
}
