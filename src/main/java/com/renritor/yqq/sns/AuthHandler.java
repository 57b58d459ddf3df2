package com.renritor.yqq.sns;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands a QQ sign-in result to its listener on the main thread: what 0 done (the wrapper's user),
 * 1 failed (arg1 the error).
 */
class AuthHandler extends Handler {

	final TencentWrapper wrapper;

	/** On the main looper: the wrapper may first be made on a worker thread (a logout). */
	AuthHandler(TencentWrapper wrapper) {
		super(Looper.getMainLooper());
		this.wrapper = wrapper;
	}

	@Override
	public void handleMessage(Message msg) {
		AuthListener listener = (AuthListener) msg.obj;
		if (listener == null) {
			return;
		}
		if (msg.what == 0) {
			listener.onSuccess(wrapper.getUser());
		} else {
			listener.onFail(msg.arg1);
		}
	}
}
