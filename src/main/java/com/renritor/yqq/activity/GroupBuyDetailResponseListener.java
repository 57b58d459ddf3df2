/*
 * Parses the group-buy detail response into the activity's goods, show-order and report fields,
 * then signals the handler. A failed request or a non-zero errno shows a toast and posts message
 * 11 for the retry view.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.GroupBuyGoods_v2;
import com.renritor.yqq.data.TryReportData;
import com.renritor.yqq.network.OnResponseListener;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

class GroupBuyDetailResponseListener implements OnResponseListener {
	final GroupBuyActivityDetailActivity activity;

	GroupBuyDetailResponseListener(GroupBuyActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object arg0) {
		handleDetailResponse((JSONObject) arg0);
	}

	@Override
	public void onError(QError error) {
		Qoast.showToast(2131100028);
		activity.handler.sendEmptyMessage(11);
	}

	public void handleDetailResponse(JSONObject jo) {
		int errno = jo.optInt("errno");
		if (errno == 0) {
			// All three fields are set before message 0 is posted, so the refresh in that case
			// reads the new data.
			activity.goods = GroupBuyGoods_v2.fromJson(jo.optJSONObject("data"));
			activity.showOrderInfo = TryReportData.fromJson(jo.optJSONObject("data").optJSONObject("show_order_info"));
			activity.reportInfo = TryReportData.fromJson(jo.optJSONObject("data").optJSONObject("report_info"));
			activity.handler.sendEmptyMessage(0);
			// Message 3 then hides the empty view and the loading indicator.
			activity.handler.sendEmptyMessage(3);
		} else {
			Qoast.showToast("获取数据异常");
			activity.handler.sendEmptyMessage(11);
		}
	}
}
