/*
 * Turns the user's group-buy order list into QiangQiangOrderData objects. The list reply's
 * "jietu_etc" object is kept once in a static field for every order.
 */
package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group-buy order of the user: {"id","goods_id","goods_name","goods_image_min_url","price","step",
 * "status_desc","kdgs" (express company),"kddh" (tracking number),"is_me_report","report_id","is_me_show_order"}.
 * The list reply's "jietu_etc" (screenshot help) is kept for all orders.
 */
public class QiangQiangOrderData implements Serializable {

	/**
	 * Shared by all orders in the process and replaced on each setEtc call, so it holds whatever
	 * the last list reply passed in.
	 */
	static JSONObject etc;

	public int id;
	public int goods_id;
	public int step;
	public int is_me_report;
	public int is_me_show_order;
	public int report_id;
	public String goods_name = "";
	public String goods_image_min_url = "";
	public String price = "";
	public String status_desc = "";
	public String kdgs = "";
	public String kddh = "";

	/**
	 * Stores the reference as given, so a null argument clears the help that the previous reply
	 * set.
	 */
	public static void setEtc(JSONObject jietuEtc) {
		etc = jietuEtc;
	}

	public static JSONObject getEtc() {
		return etc;
	}

	public static List<QiangQiangOrderData> fromJsonArray(JSONArray array) {
		List<QiangQiangOrderData> list = new ArrayList<QiangQiangOrderData>();
		// A null array gives an empty list. Missing keys become 0 or an empty string, so the
		// string fields are never null after parsing.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			QiangQiangOrderData order = new QiangQiangOrderData();
			order.id = o.optInt("id");
			order.goods_id = o.optInt("goods_id");
			order.step = o.optInt("step");
			order.is_me_report = o.optInt("is_me_report");
			order.is_me_show_order = o.optInt("is_me_show_order");
			order.report_id = o.optInt("report_id");
			order.goods_name = o.optString("goods_name");
			order.goods_image_min_url = o.optString("goods_image_min_url");
			order.price = o.optString("price");
			order.status_desc = o.optString("status_desc");
			order.kdgs = o.optString("kdgs");
			order.kddh = o.optString("kddh");
			list.add(order);
		}
		return list;
	}

	/** Whether the order was shipped (it has an express company and a tracking number). */
	public boolean areThereExpressInfo() {
		// Both texts must be non-empty: with a company but no tracking number, for example, this
		// returns false.
		return kdgs.length() > 0 && kddh.length() > 0;
	}
}
