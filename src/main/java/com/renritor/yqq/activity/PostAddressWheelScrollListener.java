/*
 * Tracks the start and end of a wheel drag in the shared scrolling flag. When the drag ends, it
 * rebuilds cities and then districts from the current wheel positions.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class PostAddressWheelScrollListener implements OnWheelScrollListener {
	final PostAddressUpdateActivity activity;

	PostAddressWheelScrollListener(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		activity.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.scrolling = false;
		// Cities are rebuilt before districts, so the city index read on the next line is taken
		// after the city wheel has been refilled for the current province.
		activity.updateCities(activity.cityWheel, activity.cityData, activity.provinceWheel.getCurrentItem());
		activity.updateDistricts(activity.districtWheel, activity.districtData, activity.provinceWheel.getCurrentItem(),
				activity.cityWheel.getCurrentItem());
	}

}
