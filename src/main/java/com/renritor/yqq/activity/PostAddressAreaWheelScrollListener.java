/*
 * When a wheel scroll ends, this clears the activity's shared scrolling flag. It then rebuilds the
 * district wheel for the current province and city positions.
 */
package com.renritor.yqq.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class PostAddressAreaWheelScrollListener implements OnWheelScrollListener {
	final PostAddressUpdateActivity activity;

	PostAddressAreaWheelScrollListener(PostAddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		// The flag lives on the activity and is shared with the other address-wheel listeners of
		// that activity.
		activity.scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		activity.scrolling = false;
		activity.updateDistricts(activity.districtWheel, activity.districtData, activity.provinceWheel.getCurrentItem(),
				activity.cityWheel.getCurrentItem());
	}

}
