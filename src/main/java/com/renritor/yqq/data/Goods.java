/*
 * Parses one goods of a list from the server's JSON and moves it between screens as a Parcelable.
 * fromJson fills the top-level fields and the shop, but not dataBean. The parcel carries those
 * fields, then the shop's DataBean, then the goods' own DataBean, and CREATOR reads them back in
 * that same order. Of the shop, only its DataBean is written.
 */
package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods of a list, as the server sends it:
 * {"id","name","price","goods_image","goods_min_image","goods_url","goods_new_url","goods_short_url",
 * "collection_status","collection_num","digg_status","digg_num","up_or_down_flag","tag_id","shop":{"id","name",...}}.
 */
public class Goods implements Parcelable {

	public long id;
	public String name = "";
	public float price;
	public String goods_image = "";
	public String goods_min_image = "";
	public String goods_url = "";
	public String goods_new_url = "";
	public String goods_short_url = "";
	public boolean collection_status;
	public int collection_num;
	public boolean digg_status;
	public int digg_num;
	public int up_or_down_flag;
	public int tag_id;
	/** Sale start, in ms (0 when on sale). */
	public long start_time;
	public Shop shop = new Shop();
	public DataBean dataBean = new DataBean();

	/** An empty goods for a null object. */
	public static Goods fromJson(JSONObject object) {
		Goods goods = new Goods();
		if (object == null) {
			return goods;
		}
		goods.id = object.optLong("id");
		goods.name = object.optString("name");
		// A missing or non-numeric price gives 0; the double is narrowed to float.
		goods.price = (float) object.optDouble("price", 0);
		goods.goods_image = object.optString("goods_image");
		goods.goods_min_image = object.optString("goods_min_image");
		goods.goods_url = object.optString("goods_url");
		goods.goods_new_url = object.optString("goods_new_url");
		goods.goods_short_url = object.optString("goods_short_url");
		// collection_status and digg_status are true only for a JSON true or the string "true".
		goods.collection_status = object.optBoolean("collection_status");
		goods.collection_num = object.optInt("collection_num");
		goods.digg_status = object.optBoolean("digg_status");
		goods.digg_num = object.optInt("digg_num");
		goods.up_or_down_flag = object.optInt("up_or_down_flag");
		goods.tag_id = object.optInt("tag_id");
		goods.start_time = object.optLong("start_time");
		// Shop.fromJson receives null when "shop" is missing.
		goods.shop = Shop.fromJson(object.optJSONObject("shop"));
		return goods;
	}

	/** An empty list for a null array. */
	public static List fromJsonArray(JSONArray array) {
		List list = new ArrayList();
		// A null array gives an empty list; optJSONObject yields null for an element that is not
		// an object, and fromJson then returns an empty goods for it.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(fromJson(array.optJSONObject(i)));
		}
		return list;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(name);
		out.writeFloat(price);
		out.writeString(goods_image);
		out.writeString(goods_min_image);
		out.writeString(goods_url);
		out.writeString(goods_new_url);
		out.writeString(goods_short_url);
		// Booleans travel as the ints 1 or 0, and the reader treats only 1 as true.
		out.writeInt(collection_status ? 1 : 0);
		out.writeInt(collection_num);
		out.writeInt(digg_status ? 1 : 0);
		out.writeInt(digg_num);
		out.writeInt(up_or_down_flag);
		out.writeInt(tag_id);
		out.writeLong(start_time);
		// These two DataBean blocks must stay last and in this order, matching the readFromParcel
		// calls in CREATOR.
		shop.dataBean.writeToParcel(out, flags);
		dataBean.writeToParcel(out, flags);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			// A fresh Goods already holds a Shop and a DataBean, so readFromParcel fills them in
			// place.
			Goods goods = new Goods();
			goods.id = in.readLong();
			goods.name = in.readString();
			goods.price = in.readFloat();
			goods.goods_image = in.readString();
			goods.goods_min_image = in.readString();
			goods.goods_url = in.readString();
			goods.goods_new_url = in.readString();
			goods.goods_short_url = in.readString();
			goods.collection_status = in.readInt() == 1;
			goods.collection_num = in.readInt();
			goods.digg_status = in.readInt() == 1;
			goods.digg_num = in.readInt();
			goods.up_or_down_flag = in.readInt();
			goods.tag_id = in.readInt();
			goods.start_time = in.readLong();
			goods.shop.dataBean.readFromParcel(in);
			goods.dataBean.readFromParcel(in);
			return goods;
		}

		public Object[] newArray(int size) {
			return new Goods[size];
		}
	};
}
