package com.renritor.yqq.data;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * A hot keyword the server suggests for monitoring.
 */
public class Keyword {

	public String name;

	/** null for a null array. */
	public static ArrayList fromJSONArray(JSONArray array) {
		if (array == null) {
			return null;
		}
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			Keyword keyword = new Keyword();
			keyword.name = array.optJSONObject(i) == null ? array.optString(i) : array.optJSONObject(i).optString("name");
			list.add(keyword);
		}
		return list;
	}
}
