/*
 * Whenever its wheel changes, this listener rebuilds the city wheel, using the new index as the
 * province position; the area wheel is left as it is.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AddressWheelChangeListener implements OnWheelChangedListener {
	final PostAddressAddActivity activity;
	AddressWheelChangeListener(PostAddressAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		activity.updateCities( activity.cityWheel, activity.cities, newValue);
	}
}
