/*
 * Wheel change listener that reads the activity's scrolling flag on every change and does no other
 * work.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AddressWheelNoOpListener implements OnWheelChangedListener {
	final PostAddressAddActivity activity;
	AddressWheelNoOpListener(PostAddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue)
	{
		if ( ! activity.scrolling ) { }
	}
}
