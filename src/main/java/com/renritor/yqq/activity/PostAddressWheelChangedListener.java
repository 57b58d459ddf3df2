/*
 * Rebuilds the city wheel whenever a watched wheel's value changes, using the new value as the
 * province index into the activity's city data.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class PostAddressWheelChangedListener implements OnWheelChangedListener {
	final PostAddressUpdateActivity activity;

	PostAddressWheelChangedListener(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Runs for each change the wheel reports, whatever the state of the scrolling flag.
		activity.updateCities(activity.cityWheel, activity.cityData, newValue);
	}
}
