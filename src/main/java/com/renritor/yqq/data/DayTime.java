/*
 * Holds an hour and minute and prints them zero-padded, so 9 and 5 become "09:05".
 */
package com.renritor.yqq.data;

/**
 * A time of day: hour and minute.
 */
public class DayTime {

	int hour;
	int minute;

	public DayTime(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	@Override
	public String toString() {
		return String.format("%02d:%02d", hour, minute);
	}
}
