/*
 * Builds a whole trial report from its JSON object in one pass. The plain fields are copied with
 * the org.json opt getters, and the writer is read by TryReportData.User.fromJson. Each element of
 * the two arrays becomes a ReportWord or a ReportImageData, kept in input order. A missing key
 * leaves "" or 0, and a missing array leaves its list empty.
 */
package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A whole trial report: {id, user, all_score, intro, report_word [{title, desc}], report_image
 * [{img_id, img_url, desc}], create_time}.
 */
public class TryReportDetailData implements Serializable {

	public String id = "";
	public TryReportData.User user = new TryReportData.User();
	public float all_score;
	public String intro = "";
	public List report_word = new ArrayList();
	public List report_image = new ArrayList();
	public long create_time;

	public static TryReportDetailData fromJson(JSONObject object) {
		TryReportDetailData data = new TryReportDetailData();
		data.id = object.optString("id");
		data.user = TryReportData.User.fromJson(object.optJSONObject("user"));
		// optDouble yields a double, which the cast narrows to float; a missing or non-numeric
		// score becomes 0.
		data.all_score = (float) object.optDouble("all_score", 0);
		data.intro = object.optString("intro");
		JSONArray words = object.optJSONArray("report_word");
		// The null test is part of the loop condition, so a missing "report_word" skips the loop
		// and leaves the list empty instead of failing.
		for (int i = 0; words != null && i < words.length(); i++) {
			ReportWord word = new ReportWord();
			word.title = words.optJSONObject(i).optString("title");
			word.desc = words.optJSONObject(i).optString("desc");
			data.report_word.add(word);
		}
		JSONArray images = object.optJSONArray("report_image");
		for (int i = 0; images != null && i < images.length(); i++) {
			ReportImageData image = new ReportImageData();
			image.img_id = images.optJSONObject(i).optString("img_id");
			image.img_url = images.optJSONObject(i).optString("img_url");
			image.desc = images.optJSONObject(i).optString("desc");
			data.report_image.add(image);
		}
		data.create_time = object.optLong("create_time");
		return data;
	}

	/** One scored item of a report: its title and the user's text. */
	public static class ReportWord implements Serializable {
		public String title = "";
		public String desc = "";
	}
}
