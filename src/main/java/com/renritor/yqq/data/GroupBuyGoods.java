/*
 * Serializable holder for a group-buy goods of a channel page, parsed field by field from JSON;
 * fromJsonArray maps each array element through fromJson.
 */
package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group-buy goods of a channel page: {"id","goods_name","goods_image","price"}.
 */
public class GroupBuyGoods implements Serializable {

	public long id;
	public String goods_name = "";
	public String goods_image = "";
	/**
	 * Kept as the string the server sends, not parsed into a number.
	 */
	public String price = "";

	public static GroupBuyGoods fromJson(JSONObject object) {
		GroupBuyGoods goods = new GroupBuyGoods();
		goods.id = object.optLong("id");
		goods.goods_name = object.optString("goods_name");
		goods.goods_image = object.optString("goods_image");
		goods.price = object.optString("price");
		return goods;
	}

	/** An empty list for a null array. */
	public static List fromJsonArray(JSONArray array) {
		List list = new ArrayList();
		// A null array gives an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(fromJson(array.optJSONObject(i)));
		}
		return list;
	}
}
