/*
 * Scroll listener that sets the activity's scrolling flag during a drag; when the drag ends, it
 * rebuilds only the area wheel from the current province and city indexes and leaves the city list
 * as it is.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class AreaWheelScrollListener implements OnWheelScrollListener {
	final PostAddressAddActivity activity;
	AreaWheelScrollListener(PostAddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel)
	{
		activity. scrolling = true;
	}
	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity. scrolling = false;
		activity.updateAreas( activity.areaWheel, activity.areas, activity.provinceWheel.getCurrentItem(), activity.cityWheel.getCurrentItem());
	}
}
