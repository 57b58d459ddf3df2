package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateAgent: a check reaches no server and reports
 * status (1 "no update", unless a test sets 0 "an update") to the listener, on the main thread.
 */
public class UmengUpdateAgent {

	private static UmengUpdateListener listener;
	public static int status = 1;

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void update(Context context) {
		final UmengUpdateListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				l.onUpdateReturned(status, status == 0 ? new UpdateResponse() : null);
			}
		});
	}

	public static void forceUpdate(Context context) {
		update(context);
	}
}
