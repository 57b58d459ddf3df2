/*
 * Turns a group-buy list reply into QiangQiangGoods objects, one per array entry. The reply's tab
 * description goes into a static field that callers read through getQiangDesc.
 */
package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group-buy ("qiangqiang") goods of a home tab: {"goods_id","goods_name","goods_image_min_url","price",
 * "end_time" (seconds),"want_count","order_count","is_for_me","status_step"}. The list reply's "desc" is
 * the tab's description.
 */
public class QiangQiangGoods implements Serializable {

	/**
	 * Shared by the whole process, so the last list reply carrying "desc" wins. It stays null
	 * until such a reply has been seen.
	 */
	static String qiangDesc;

	public long goods_id;
	public String goods_name = "";
	public String goods_image_min_url = "";
	public String price = "";
	public long end_time;
	public int want_count;
	public int order_count;
	public int is_for_me;
	public int status_step;

	public static List<QiangQiangGoods> fromJsonArray(JSONArray array) {
		List<QiangQiangGoods> list = new ArrayList<QiangQiangGoods>();
		// A null array gives an empty list. Missing keys become 0 or an empty string through the
		// opt getters.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			QiangQiangGoods goods = new QiangQiangGoods();
			goods.goods_id = o.optLong("goods_id");
			goods.goods_name = o.optString("goods_name");
			goods.goods_image_min_url = o.optString("goods_image_min_url");
			goods.price = o.optString("price");
			goods.end_time = o.optLong("end_time");
			goods.want_count = o.optInt("want_count");
			goods.order_count = o.optInt("order_count");
			goods.is_for_me = o.optInt("is_for_me");
			goods.status_step = o.optInt("status_step");
			list.add(goods);
		}
		return list;
	}

	public static void setQiangDesc(JSONObject response) {
		// A reply without "desc" keeps the previous text rather than clearing it.
		if (response.has("desc")) {
			qiangDesc = response.optString("desc");
		}
	}

	public static String getQiangDesc() {
		return qiangDesc;
	}
}
