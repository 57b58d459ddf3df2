/*
 * Turns one announcement JSON object into an Announce and carries it between screens as a Parcel.
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An announcement: a sale that starts at start_time (ms), perhaps a shop's activity.
 */
public class Announce implements Parcelable {

	public int id;
	public String title;
	public String shop_name;
	public String desc;
	public long start_time;
	public Activity activity;

	/**
	 * Unlike Activity.fromJson, there is no null check here, so a null object throws.
	 */
	public static Announce fromJson(JSONObject object) {
		Announce announce = new Announce();
		announce.id = object.optInt("id");
		announce.title = object.optString("title");
		announce.shop_name = object.optString("shop_name");
		announce.desc = object.optString("desc");
		// the server sends seconds
		announce.start_time = object.optLong("start_time") * 1000;
		announce.activity = Activity.fromJson(object.optJSONObject("activity"));
		return announce;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(title);
		out.writeString(shop_name);
		out.writeString(desc);
		out.writeLong(start_time);
		out.writeParcelable(activity, flags);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			Announce announce = new Announce();
			announce.id = in.readInt();
			announce.title = in.readString();
			announce.shop_name = in.readString();
			announce.desc = in.readString();
			announce.start_time = in.readLong();
			// Activity's class loader is passed so the nested Activity can be found and rebuilt.
			announce.activity = (Activity) in.readParcelable(Activity.class.getClassLoader());
			return announce;
		}

		public Object[] newArray(int size) {
			return new Announce[size];
		}
	};
}
