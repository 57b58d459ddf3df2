/*
 * Keeps the browsing history as one JSON array string under "goods" in private preferences. Adding
 * a goods rebuilds the array with the new entry first, drops any older entry with the same id, and
 * stops at MAX entries. Reading parses that string back and hands it to Goods.fromJsonArray.
 */
package com.renritor.yqq.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.renritor.yqq.app.QApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The browsing history, kept on the phone ("record_goods" preferences): the goods opened last
 * come first, each goods once, at most MAX of them.
 */
public class RecordGoodsHelper {

	static final int MAX = 100;

	private static RecordGoodsHelper helper;

	public static RecordGoodsHelper get(Context context) {
		if (helper == null) {
			helper = new RecordGoodsHelper();
		}
		return helper;
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE. Fetched again on each call through the application object.
	 */
	SharedPreferences prefs() {
		return QApplication.getApp().getSharedPreferences("record_goods", 0);
	}

	/** The history, newest first (an ArrayList of Goods). */
	public List getRecordGoods() {
		return Goods.fromJsonArray(read());
	}

	/** Puts the goods first in the history. */
	public void addRecordGoods(Goods goods) {
		// The old history is read before the new array is built, so the stored text is replaced
		// whole by a single commit.
		JSONArray old = read();
		JSONArray array = new JSONArray();
		try {
			JSONObject shop = new JSONObject();
			shop.put("name", goods.shop.dataBean.name);
			JSONObject object = new JSONObject();
			object.put("id", goods.id);
			object.put("name", goods.name);
			object.put("price", goods.price);
			object.put("goods_image", goods.goods_image);
			object.put("goods_min_image", goods.goods_min_image);
			object.put("goods_url", goods.goods_url);
			object.put("goods_new_url", goods.goods_new_url);
			object.put("goods_short_url", goods.goods_short_url);
			object.put("collection_status", goods.collection_status);
			object.put("collection_num", goods.collection_num);
			object.put("digg_status", goods.digg_status);
			object.put("digg_num", goods.digg_num);
			object.put("shop", shop);
			array.put(object);
			// For example, an old history of ids 5, 7, 9 plus goods 7 becomes 7, 5, 9. The
			// array.length() test caps the total at 100, so at most 99 old entries follow the new
			// one.
			for (int i = 0; i < old.length() && array.length() < MAX; i++) {
				if (old.optJSONObject(i).optLong("id") != goods.id) {
					array.put(old.optJSONObject(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		prefs().edit().putString("goods", array.toString()).commit();
	}

	/** Empties the history. */
	public void reset(Context context) {
		prefs().edit().remove("goods").commit();
	}

	/**
	 * A missing key reads as "[]", and text that does not parse as an array gives an empty history
	 * instead of an exception.
	 */
	JSONArray read() {
		try {
			return new JSONArray(prefs().getString("goods", "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
