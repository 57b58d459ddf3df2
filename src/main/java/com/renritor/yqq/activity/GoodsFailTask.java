package com.renritor.yqq.activity;

/**
 * Posted by GoodsUiListener: code -1 becomes a cancel, any other code a failure.
 */
class GoodsFailTask implements Runnable {

	final GoodsUiListener listener;
	final int error;

	GoodsFailTask(GoodsUiListener listener, int i) {
		this.listener = listener;
		error = i;
	}

	public void run() {
		if (error == -1) {
			listener.goodactivity.shareCanceled();
		} else {
			listener.goodactivity.shareFailed();
		}
	}
}
