/*
 * TimerTask for NotificationService. When push is enabled and the NotificationHelper quiet period
 * is on, it computes today's quiet-period start and end as epoch milliseconds from one Calendar.
 * The run then ends without acting on them.
 */
package com.renritor.yqq.app;

import android.os.Handler;
import android.os.Looper;

import com.renritor.yqq.data.DayTime;

import java.util.Calendar;
import java.util.TimerTask;

class QuietTimeCheckTask extends TimerTask {
	final NotificationService service;
	
	private Handler handler;

	/**
	 * The handler is bound to the main thread's looper, while run executes on the Timer's own
	 * thread.
	 */
	Looper looper = Looper.getMainLooper();
	
	QuietTimeCheckTask(NotificationService service){
		this.service = service;
		handler = new Handler(looper);
	}

	@Override
	public void run() {
		
		if(!SettingsManager.getEnablePush(service)) return;
		
		long current = System.currentTimeMillis();
		
		


		NotificationHelper helper = NotificationHelper.get();
				
		if (helper.getQuietEnabled()) {			
			DayTime start = helper.getQuietStart();
			DayTime end = helper.getQuietEnd();	
				
			Calendar startDate = Calendar.getInstance();
			// Seconds and milliseconds are zeroed so that both times fall on the exact minute,
			// e.g. a 22:30 start gives 22:30:00.000 today.
			startDate.set(Calendar.SECOND, 0);
			startDate.set(Calendar.MILLISECOND, 0);
			
			// Today's quiet period bounds; the results are not used further
			startDate.set(Calendar.HOUR_OF_DAY, start.getHour());
			startDate.set(Calendar.MINUTE, start.getMinute());
			
			long startTime = startDate.getTimeInMillis();
			
			// The same Calendar is reused, so the end falls on the same date as the start; for
			// 22:00 to 07:00, endTime is earlier than startTime.
			startDate.set(Calendar.HOUR_OF_DAY, end.getHour());
			startDate.set(Calendar.MINUTE, end.getMinute());				

			long endTime = startDate.getTimeInMillis();
		}

		return;
	}

}
