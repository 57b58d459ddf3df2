package com.renritor.yqq.sns;

/**
 * The result of a share: done, or an error code (-1: cancelled).
 */
public interface MyWeiboListener {

	void onSuccess(String result);

	void onFail(int error);
}
