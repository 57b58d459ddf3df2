package com.renritor.yqq.sns;

/**
 * The result of a share to QQ空间, as QQShareListener reports it.
 */
class QZoneImageShareListener extends QQShareListener {

	QZoneImageShareListener(TencentWrapper wrapper, MyWeiboListener listener) {
		super(wrapper, listener);
	}
}
