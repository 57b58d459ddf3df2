package com.renritor.yqq.sns;

/**
 * The result of a third-party sign-in: the signed-in user, or an error code (4: no message).
 */
public interface AuthListener {

	void onSuccess(SNSUser user);

	void onFail(int error);
}
