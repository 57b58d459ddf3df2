package com.renritor.yqq.data;

import org.json.JSONObject;

/**
 * The task of a red-packet activity (Weijson/getTaskData's "data"): what to do and how many took part.
 */
public class WsTaskData {

	public String task_desc;
	public int join_count;
	public int finish_count;

	/** resp is the whole reply. */
	public static WsTaskData fromJsonObject(JSONObject resp) {
		JSONObject data = resp.optJSONObject("data");
		if (data == null) {
			data = new JSONObject();
		}
		WsTaskData t = new WsTaskData();
		t.task_desc = data.optString("task_desc");
		t.join_count = data.optInt("join_count");
		t.finish_count = data.optInt("finish_count");
		return t;
	}
}
