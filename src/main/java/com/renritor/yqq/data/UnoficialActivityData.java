package com.renritor.yqq.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A red-packet activity (红包活动) of a WeChat seller, as Weijson/getZuListForWs lists it. start_time
 * is in seconds; is_for_me 0 not joined, 1 joined, 2 done.
 */
public class UnoficialActivityData implements Serializable {

	public int id;
	public String ac_ids;
	public String total_money;
	public long start_time;
	/** When sharing opens (seconds). */
	public long online_time;
	public int is_for_me;
	public int is_over;
	public int is_copy;
	public long full_time;
	public float avg_score;
	public String ws_nick_name;
	public String ws_wx_id;
	public String zu_ws_uid;
	public String hongbao_num;
	public int screen_count;
	public ArrayList screen_list = new ArrayList();

	/** null gives an empty list. */
	public static List fromJSONArray(JSONArray array) {
		List list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(fromJson(array.optJSONObject(i), null));
		}
		return list;
	}

	/** item is the activity; info (may be null) holds the user's part in it. */
	public static UnoficialActivityData fromJson(JSONObject item, JSONObject info) {
		UnoficialActivityData d = new UnoficialActivityData();
		d.id = item.optInt("id");
		d.ac_ids = item.optString("ac_ids", d.id + "");
		d.total_money = item.optString("total_money");
		d.start_time = item.optLong("start_time");
		d.online_time = item.optLong("online_time");
		d.is_for_me = item.optInt("is_for_me");
		d.is_over = item.optInt("is_over");
		d.is_copy = item.optInt("is_copy");
		d.full_time = item.optLong("full_time");
		d.avg_score = (float) item.optDouble("avg_score", 0);
		d.ws_nick_name = item.optString("ws_nick_name");
		d.ws_wx_id = item.optString("ws_wx_id");
		d.zu_ws_uid = item.optString("zu_ws_uid");
		d.hongbao_num = item.optString("hongbao_num");
		d.screen_count = item.optInt("screen_count");
		if (info != null) {
			d.is_for_me = info.optInt("is_for_me", d.is_for_me);
			d.is_copy = info.optInt("is_copy", d.is_copy);
			JSONArray screens = info.optJSONArray("screen_list");
			for (int i = 0; screens != null && i < screens.length(); i++) {
				d.screen_list.add(screens.optString(i));
			}
		}
		return d;
	}
}
