/*
 * Relays Tencent UI callbacks to a MyWeiboListener that may be null; with a null listener, every
 * outcome is dropped.
 */
package com.renritor.yqq.sns;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * The result of a share to QQ or QQ空间: done, failed (1) or cancelled (-1).
 */
class QQShareListener implements IUiListener {

	final TencentWrapper wrapper;
	final MyWeiboListener listener;

	QQShareListener(TencentWrapper wrapper, MyWeiboListener listener) {
		this.wrapper = wrapper;
		this.listener = listener;
	}

	@Override
	public void onComplete(Object response) {
		if (listener != null) {
			// String.valueOf gives "null" for a null response rather than throwing.
			listener.onSuccess(String.valueOf(response));
		}
	}

	@Override
	public void onError(UiError e) {
		if (listener != null) {
			listener.onFail(1);
		}
	}

	@Override
	public void onCancel() {
		if (listener != null) {
			listener.onFail(-1);
		}
	}
}
