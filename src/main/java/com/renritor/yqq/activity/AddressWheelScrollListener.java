/*
 * Tracks wheel scrolling for the region picker: the activity's scrolling flag is set while a drag
 * is in progress, and when the drag ends the city wheel and then the area wheel are rebuilt from
 * the final selections.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class AddressWheelScrollListener implements OnWheelScrollListener {
	final PostAddressAddActivity activity;
	AddressWheelScrollListener(PostAddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel)
	{
		activity. scrolling = true;
	}
	@Override
	public void onScrollingFinished(WheelView wheel)
	{
		activity. scrolling = false;
		// The area update below reads cityWheel.getCurrentItem() after updateCities has run, so it
		// sees the city wheel as rebuilt for the current province.
		activity.updateCities(  activity.cityWheel, activity.cities, activity.provinceWheel . getCurrentItem(  ) );
		activity.updateAreas(  activity.areaWheel, activity.areas, activity. provinceWheel . getCurrentItem(  ), activity.cityWheel . getCurrentItem(  ) );
	}
}
