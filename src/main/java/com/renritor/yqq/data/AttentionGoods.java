package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A watched (collected) goods with its price history, as the server sends it: the goods' own
 * fields plus "price_history" [{"date","price"}], oldest first.
 */
public class AttentionGoods {

	public Goods goods;
	/** 3: its price went up, 4: down. */
	public int up_or_down_flag;
	public String[] dates = new String[0];
	public float[] prices = new float[0];

	public Goods getGoods() {
		return goods;
	}

	public static AttentionGoods fromJson(JSONObject object) {
		AttentionGoods attention = new AttentionGoods();
		attention.goods = Goods.fromJson(object);
		attention.up_or_down_flag = attention.goods.up_or_down_flag;
		JSONArray history = object == null ? null : object.optJSONArray("price_history");
		if (history != null) {
			attention.dates = new String[history.length()];
			attention.prices = new float[history.length()];
			for (int i = 0; i < history.length(); i++) {
				attention.dates[i] = history.optJSONObject(i).optString("date");
				attention.prices[i] = (float) history.optJSONObject(i).optDouble("price");
			}
		}
		return attention;
	}

	/** An empty list for a null array. */
	public static List<AttentionGoods> fromJsonArray(JSONArray array) {
		List<AttentionGoods> list = new ArrayList<AttentionGoods>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(fromJson(array.optJSONObject(i)));
		}
		return list;
	}
}
