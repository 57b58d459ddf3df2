/*
 * Lazily creates one shared helper over the default SharedPreferences; each setter commits
 * synchronously, and the getters build DayTime values from stored hour and minute pairs with fixed
 * defaults.
 */
package com.renritor.yqq.app;

import android.content.SharedPreferences;

import com.renritor.yqq.data.DayTime;

/**
 * The notification settings, kept in the default preferences: the quiet period and the notify
 * time of each notify type.
 */
public class NotificationHelper {

	private static NotificationHelper helper;

	SharedPreferences prefs;

	/**
	 * Not synchronized, so one instance is only assured when first called from one thread;
	 * QApplication.onCreate must already have set the app, since prefs comes from
	 * QApplication.getApp().
	 */
	public static NotificationHelper get() {
		if (helper == null) {
			helper = new NotificationHelper();
			helper.prefs = SettingsManager.getDefaultPreferences(QApplication.getApp());
		}
		return helper;
	}

	public boolean getQuietEnabled() {
		return prefs.getBoolean("quiet_enabled", false);
	}

	public void setQuietEnabled(boolean enabled) {
		prefs.edit().putBoolean("quiet_enabled", enabled).commit();
	}

	public DayTime getQuietStart() {
		// With nothing stored the quiet period runs from 22:00 to 8:00, crossing midnight.
		return new DayTime(prefs.getInt("quiet_start_hour", 22), prefs.getInt("quiet_start_minute", 0));
	}

	public DayTime getQuietEnd() {
		return new DayTime(prefs.getInt("quiet_end_hour", 8), prefs.getInt("quiet_end_minute", 0));
	}

	public void setQuiedStart(int hour, int minute) {
		prefs.edit().putInt("quiet_start_hour", hour).putInt("quiet_start_minute", minute).commit();
	}

	public void setQuiedEnd(int hour, int minute) {
		prefs.edit().putInt("quiet_end_hour", hour).putInt("quiet_end_minute", minute).commit();
	}

	/** The time of day the notify type is sent (default 9:00). */
	public DayTime getNotify(int type) {
		// Each type keeps its own key pair, e.g. type 3 reads notify_hour_3 and notify_minute_3.
		return new DayTime(prefs.getInt("notify_hour_" + type, 9), prefs.getInt("notify_minute_" + type, 0));
	}

	public void setNotify(int type, int hour, int minute) {
		prefs.edit().putInt("notify_hour_" + type, hour).putInt("notify_minute_" + type, minute).commit();
	}
}
