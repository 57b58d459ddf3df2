/*
 * Runs GroupBuyPlanActivity's UI work on the handler's looper: 0 calls refreshPlan after
 * PlanResponseListener stores data, 10 passes obj to showImages.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

class PlanHandler extends Handler {
	final GroupBuyPlanActivity activity;

	PlanHandler(GroupBuyPlanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	switch (msg.what) {
			case 0:
				activity.refreshPlan();
				break;
			case 10:
				Object obj=msg.obj;
				activity.showImages(obj);
				break;
			default:
				break;
	}
	}

}
