/*
 * Parses the goods entries of one group-buy index section into QiangQiangGoodsData objects.
 * QiangQiangGroupData.fromJson calls it once for each section's "goods" array.
 */
package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods of a group-buy index section: {"goods_id","goods_name","goods_image_min_url","price",
 * "end_time" (seconds),"is_yjt"}.
 */
public class QiangQiangGoodsData implements Serializable {

	public long goods_id;
	public String goods_name = "";
	public String goods_image_min_url = "";
	public String price = "";
	public long end_time;
	public int is_yjt;

	public static List<QiangQiangGoodsData> fromJsonArray(JSONArray array) {
		List<QiangQiangGoodsData> list = new ArrayList<QiangQiangGoodsData>();
		// A null array, as when a section has no "goods" key, yields an empty list, and absent
		// keys read as 0 or an empty string.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			QiangQiangGoodsData goods = new QiangQiangGoodsData();
			goods.goods_id = o.optLong("goods_id");
			goods.goods_name = o.optString("goods_name");
			goods.goods_image_min_url = o.optString("goods_image_min_url");
			goods.price = o.optString("price");
			goods.end_time = o.optLong("end_time");
			goods.is_yjt = o.optInt("is_yjt");
			list.add(goods);
		}
		return list;
	}
}
