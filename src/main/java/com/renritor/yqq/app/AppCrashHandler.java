/*
 * Crash handler: it reports the uncaught exception to Umeng analytics, starts WelcomeActivity
 * again, then ends the process.
 */
package com.renritor.yqq.app;

import android.content.Intent;

import com.renritor.yqq.activity.WelcomeActivity;
import com.umeng.analytics.MobclickAgent;

class AppCrashHandler implements Thread.UncaughtExceptionHandler {
	
	final QApplication application;
	
	AppCrashHandler(QApplication a){
		this.application = a;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		MobclickAgent.reportError(QApplication.getApp(), ex);
		
		Intent i = new Intent(QApplication.getApp(), WelcomeActivity.class);
		// Starting an activity from the application context rather than from an Activity requires
		// the new-task flag.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		
		application.startActivity(i);	
		System.exit(0);
	}

}
