/*
 * Loads the group-buy plan for GroupBuyPlanActivity. On errno 0 it parses "data" with fastjson
 * into planInfo, refills etcImages from "jietu_etc" when that object is present, and then posts 0
 * so PlanHandler calls refreshPlan. A nonzero errno or a network error changes nothing.
 */
package com.renritor.yqq.activity;

import com.alibaba.fastjson.JSON;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.data.ShareGoodsInfoData_v2;
import com.renritor.yqq.network.OnResponseListener;

import org.json.JSONObject;

class PlanResponseListener implements OnResponseListener {
	final GroupBuyPlanActivity activity;

	PlanResponseListener(GroupBuyPlanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSucceed(Object obj) {
		handlePlanResponse((JSONObject) obj);
	}

	public void handlePlanResponse(JSONObject json) {
		QLog.LOGD("json:" + json.toString());
		if (json.optInt("errno") == 0) {
			activity.planInfo = (ShareGoodsInfoData_v2) JSON.parseObject(json.optString("data"), ShareGoodsInfoData_v2.class);
			JSONObject etc_json = json.optJSONObject("jietu_etc");
			if (etc_json != null){
				// Clearing first keeps exactly three entries per reply; an absent etc field still
				// adds an empty string, since optString returns "" for missing keys.
				activity.etcImages.clear();
				activity.etcImages.add(etc_json.optString("etc1"));
				activity.etcImages.add(etc_json.optString("etc2"));
				activity.etcImages.add(etc_json.optString("etc3"));
			}
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(QError error) {

	}

}
