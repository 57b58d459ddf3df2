/*
 * Runs QuietTimeCheckTask on a Timer thread at once on creation, then every 60000 ms while the
 * service lives.
 */
package com.renritor.yqq.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * The push side: checks the quiet period every minute (QuietTimeCheckTask).
 */
public class NotificationService extends Service {

	Timer timer;

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		timer.schedule(new QuietTimeCheckTask(this), 0, 60000);
	}

	@Override
	public void onDestroy() {
		// Stops the timer thread so the task ends with the service.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
