package com.renn.rennsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Renren SDK's RennService: no request goes out; each one reports success to
 * its CallBack on the main thread (the app's callbacks touch their activity).
 */
public class RennService implements RennExecutor {

	public void sendAsynRequest(RennParam param, final CallBack callBack) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callBack.onSuccess(new RennResponse());
			}
		});
	}
}
