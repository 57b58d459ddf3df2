package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An item of the weishang menu: {"title","type","url","ksjr_url","icon","need_renzheng"}; type names
 * the screen it opens (list, lianmeng, freedom, publish, articles, tuangou, shared, notice, web).
 */
public class WeishangMenuData implements Serializable {

	public String title = "";
	public String type = "";
	public String url = "";
	public String ksjr_url = "";
	public String icon = "";
	public boolean need_renzheng;

	public static List<WeishangMenuData> fromJsonArray(JSONArray array) {
		List<WeishangMenuData> list = new ArrayList<WeishangMenuData>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			WeishangMenuData data = new WeishangMenuData();
			data.title = o.optString("title");
			data.type = o.optString("type");
			data.url = o.optString("url");
			data.ksjr_url = o.optString("ksjr_url");
			data.icon = o.optString("icon");
			data.need_renzheng = "1".equals(o.optString("need_renzheng"));
			list.add(data);
		}
		return list;
	}
}
