/*
 * Receives wheel value changes on the address editor and checks the activity's scrolling flag,
 * which the scroll listeners set while a wheel is moving.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class PostAddressWheelChangedGuard implements OnWheelChangedListener {
	final PostAddressUpdateActivity activity;

	PostAddressWheelChangedGuard(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!activity.scrolling) {

		}
	}

};
