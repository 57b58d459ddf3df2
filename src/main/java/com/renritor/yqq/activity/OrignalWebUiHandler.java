/*
 * UI handler for the original-web screen: message 0 refreshes the goods view and the countdown, 1
 * hides the countdown bar, and 2 shows the loading overlay.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class OrignalWebUiHandler extends Handler {
	final OrignalWebActivity activity;
	OrignalWebUiHandler(OrignalWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what)
		{
			case 0:
				// Only pageMode 0 shows goods details and the countdown.
				if(activity.pageMode == 0)
				{
					activity.updateGoodsView();
					activity. countdownBar.setVisibility(View.VISIBLE);
					// If the start time is still in the future, the countdown is drawn now and
					// again one second later through countdownRunnable; otherwise the bar is
					// hidden.
					if (activity.goods.start_time > System.currentTimeMillis()) {
						activity.updateCountdown();
						activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
					}else if(activity.goods.start_time/1000 <= System.currentTimeMillis()/1000){
						activity. countdownBar.setVisibility(View.GONE);
					}
				}
				break;
			case 1:
				activity. countdownBar.setVisibility(View.GONE);
				break ;
			case 2:
				activity. loadingView.setVisibility(View.VISIBLE);
				break;
		}
		super.handleMessage(msg);
	}
}
