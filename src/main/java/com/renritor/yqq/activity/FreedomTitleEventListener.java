/*
 * Title-bar handler: the back button finishes FreedomAddFansActivity and the right button does
 * nothing.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class FreedomTitleEventListener implements TitleView.OnTitleEventListener {
	
	final FreedomAddFansActivity activity;
	
	FreedomTitleEventListener(FreedomAddFansActivity activity) {
		this.activity = activity;
	} 

	@Override
	public void onRightClick() {
		
		
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

}
