package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's result callback (login, user info, share).
 */
public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
