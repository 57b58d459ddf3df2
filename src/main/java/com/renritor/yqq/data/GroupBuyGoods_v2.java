/*
 * Serializable holder for one group-buy goods of the detail screen, filled in a single pass by
 * fromJson. Scalars come straight from the reply's keys, and missing ones become 0 or an empty
 * string. The nested youhui_content object fills the two discount texts, and each entry of the
 * coupons array becomes a CouponsData holding its cou_id.
 */
package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group-buy goods of the detail screen (Tuan/getGroupDetail): state (status_step 1-4), price,
 * counts and whether the user has joined (is_for_me) or used a yjt (is_yjt_used_for_me); the coupons it
 * accepts ("coupons") and its discount ("youhui_content").
 */
public class GroupBuyGoods_v2 implements Serializable {

	public long goods_id;
	public String goods_name = "";
	public String goods_image_url = "";
	public String goods_url = "";
	public int status_step;
	public int tuangou_count;
	/**
	 * price is narrowed from double to float and is 0 when missing, while c_price and
	 * tg_fanli_price stay strings as sent.
	 */
	public float price;
	public String c_price = "";
	public String tg_fanli_price = "";
	public String my_order_id = "";
	public String goods_status_pkid = "";
	/**
	 * An int flag read with optInt, so a missing key reads 0.
	 */
	public int is_for_me;
	public int is_yjt_used_for_me;
	public int want_count;
	public int order_count;
	public long end_time;
	/**
	 * Preset, so it is never null after fromJson; without youhui_content its fields keep their
	 * defaults.
	 */
	public YouhuiContentData youhuiContentData = new YouhuiContentData();
	/**
	 * Stays empty when the reply has no coupons array.
	 */
	public List couponsDatas = new ArrayList();

	public static GroupBuyGoods_v2 fromJson(JSONObject object) {
		GroupBuyGoods_v2 goods = new GroupBuyGoods_v2();
		goods.goods_id = object.optLong("goods_id");
		goods.goods_name = object.optString("goods_name");
		goods.goods_image_url = object.optString("goods_image_url");
		goods.goods_url = object.optString("goods_url");
		goods.status_step = object.optInt("status_step");
		goods.tuangou_count = object.optInt("tuangou_count");
		goods.price = (float) object.optDouble("price", 0);
		goods.c_price = object.optString("c_price");
		goods.tg_fanli_price = object.optString("tg_fanli_price");
		goods.my_order_id = object.optString("my_order_id");
		goods.goods_status_pkid = object.optString("goods_status_pkid");
		goods.is_for_me = object.optInt("is_for_me");
		goods.is_yjt_used_for_me = object.optInt("is_yjt_used_for_me");
		goods.want_count = object.optInt("want_count");
		goods.order_count = object.optInt("order_count");
		goods.end_time = object.optLong("end_time");
		JSONObject youhui = object.optJSONObject("youhui_content");
		if (youhui != null) {
			goods.youhuiContentData.youhui_info_jiane = youhui.optString("youhui_info_jiane");
			goods.youhuiContentData.youhui_info_lianjie = youhui.optString("youhui_info_lianjie");
		}
		JSONArray coupons = object.optJSONArray("coupons");
		for (int i = 0; coupons != null && i < coupons.length(); i++) {
			CouponsData coupon = new CouponsData();
			coupon.setCou_id(coupons.optJSONObject(i).optString("cou_id"));
			goods.couponsDatas.add(coupon);
		}
		return goods;
	}
}
