/*
 * Builds a shop's sale from its JSON object and writes it into a Parcel, so it can travel inside
 * an Announce. A missing key leaves 0 or an empty string.
 */
package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A shop's sale (activity) that an announcement tells of.
 */
public class Activity implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ActivityCreator();

	public int activity_id;
	public String activity_name;
	public Shop shop;
	public int goods_num;

	/** null for a null object. */
	public static Activity fromJson(JSONObject object) {
		if (object == null) {
			return null;
		}
		Activity activity = new Activity();
		activity.activity_id = object.optInt("activity_id");
		activity.activity_name = object.optString("activity_name");
		activity.shop = Shop.fromJson(object.optJSONObject("shop"));
		activity.goods_num = object.optInt("goods_num");
		return activity;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * The creator must read the fields back in exactly this order (id, name, shop, goods count) or
	 * every later field is misread.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(activity_id);
		out.writeString(activity_name);
		out.writeParcelable(shop, flags);
		out.writeInt(goods_num);
	}
}
