package com.renritor.yqq.data;

import org.json.JSONObject;

/**
 * A seller's red-packet activity as its owner sees it (Weijson/getActivityDetail's "data");
 * ac_online_time is in seconds.
 */
public class WSActivity {

	public String ac_id;
	public String ac_online_time;
	public String title;
	public String total_money;
	public String hongbao_num;

	/** resp is the whole reply. */
	public static WSActivity fromJSONObject(JSONObject resp) {
		JSONObject data = resp.optJSONObject("data");
		if (data == null) {
			data = new JSONObject();
		}
		WSActivity a = new WSActivity();
		a.ac_id = data.optString("ac_id");
		a.ac_online_time = data.optString("ac_online_time");
		a.title = data.optString("title");
		a.total_money = data.optString("total_money");
		a.hongbao_num = data.optString("hongbao_num");
		return a;
	}
}
