package com.renn.rennsdk;

/**
 * Stand-in for the Renren SDK's RennExecutor: sends a request and reports to a CallBack.
 */
public interface RennExecutor {

	void sendAsynRequest(RennParam param, CallBack callBack);

	public interface CallBack {

		void onSuccess(RennResponse response);

		void onFailed(String errorCode, String errorMessage);
	}
}
