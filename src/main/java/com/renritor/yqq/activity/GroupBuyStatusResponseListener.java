package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class GroupBuyStatusResponseListener implements OnResponseListener {
	final GroupBuyActivityDetailActivity activity;
	final boolean isYjtUsed;

	GroupBuyStatusResponseListener(GroupBuyActivityDetailActivity activity, boolean isYjtUsed) {
		this.activity = activity;
		this.isYjtUsed = isYjtUsed;
	}

	@Override
	public void onSucceed(Object arg0) {
		dispatchStatusResponse((JSONObject) arg0);
	}

	@Override
	public void onError(QError error) {
		// The join did not get through: the loading view goes and the user may send it again.
		activity.hideLoading();
		activity.showRetryDialog();
	}

	// 按商品状态分发消息
	public void dispatchStatusResponse(JSONObject jo) {
		// Maps status_step to handler messages: 1→1, 2→5 or 6 by isYjtUsed, 3→8, 4→7.
		int errno = jo.optInt("errno");
		// A non-zero errno or any other step sends no message.
		if (errno == 0) {
			switch (activity.goods.status_step) {
			case 1:
				activity.handler.sendEmptyMessage(1);
				break;
			case 2:
				if (isYjtUsed) {
					activity.handler.sendEmptyMessage(5);
				} else {
					activity.handler.sendEmptyMessage(6);
				}
				break;
			case 3:
				activity.handler.sendEmptyMessage(8);
				break;
			case 4:
				activity.handler.sendEmptyMessage(7);
				break;

			default:
				break;
			}
		}
	}
}
