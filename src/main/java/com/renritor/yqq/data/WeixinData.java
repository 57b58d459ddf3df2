/*
 * Turns a JSON array of sellers into WeixinData objects, one per element and in array order. Every
 * field is read with optString, so a missing key gives "".
 */
package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A WeChat seller: {"id","weixin_name","weixin_id","desc","wx_avatar_img","qq"}.
 */
public class WeixinData implements Serializable {

	public String id = "";
	public String weixin_name = "";
	public String weixin_id = "";
	public String desc = "";
	public String wx_avatar_img = "";
	public String qq = "";

	public static List<WeixinData> fromJsonArray(JSONArray array) {
		List<WeixinData> list = new ArrayList<WeixinData>();
		// A null array yields an empty list, because the null test is part of the loop condition.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			WeixinData data = new WeixinData();
			data.id = o.optString("id");
			data.weixin_name = o.optString("weixin_name");
			data.weixin_id = o.optString("weixin_id");
			data.desc = o.optString("desc");
			data.wx_avatar_img = o.optString("wx_avatar_img");
			data.qq = o.optString("qq");
			list.add(data);
		}
		return list;
	}
}
