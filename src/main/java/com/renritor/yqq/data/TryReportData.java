package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A trial report or show-order of a list row: {id, report_id, user {avatar_url, nickname}, desc,
 * imgs [url], create_time (ms)}.
 */
public class TryReportData implements Serializable {

	public String id = "";
	public String report_id = "";
	public User user = new User();
	public String desc = "";
	public List imgs = new ArrayList();
	public long create_time;

	/** null for a null object. */
	public static TryReportData fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		TryReportData data = new TryReportData();
		data.id = object.optString("id");
		data.report_id = object.optString("report_id", data.id);
		data.user = User.fromJson(object.optJSONObject("user"));
		data.desc = object.optString("desc");
		JSONArray imgs = object.optJSONArray("imgs");
		for (int i = 0; imgs != null && i < imgs.length(); i++) {
			data.imgs.add(imgs.optString(i));
		}
		data.create_time = object.optLong("create_time");
		return data;
	}

	/** The writer of a report. */
	public static class User implements Serializable {
		public String avatar_url = "";
		public String nickname = "";

		static User fromJson(JSONObject object) {
			User user = new User();
			if (object != null) {
				user.avatar_url = object.optString("avatar_url");
				user.nickname = object.optString("nickname");
			}
			return user;
		}
	}
}
