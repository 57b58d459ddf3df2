/*
 * The shared value holder for channels, shops and goods entries: fromJson reads the server's keys,
 * and writeToParcel with readFromParcel moves the same fields through a Parcel. Channel and Goods
 * embed a DataBean in their own parcels by calling these two methods directly, so the field order
 * written here must stay the same as the order read.
 */
package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The plain data of a channel, a shop or a goods' list entry, as the server sends it.
 */
public class DataBean implements Parcelable {

	public long id;
	public String name = "";
	public String intro = "";
	public String first_image = "";
	public boolean is_followed;
	public int valid_num;
	public int followed_num;
	public String models_name = "";
	public Icons icons = new Icons();

	/** A channel's icons. */
	public static class Icons {
		public String new_icon = "";
	}

	public static DataBean fromJson(JSONObject object) {
		DataBean bean = new DataBean();
		// A null object gives a bean with id 0 and empty strings.
		if (object == null) {
			return bean;
		}
		bean.id = object.optLong("id");
		bean.name = object.optString("name");
		bean.intro = object.optString("intro");
		bean.first_image = object.optString("first_image");
		// optBoolean is true only for a JSON true or the string "true"; a numeric 1 reads as
		// false.
		bean.is_followed = object.optBoolean("is_followed");
		bean.valid_num = object.optInt("valid_num");
		bean.followed_num = object.optInt("followed_num");
		// models_name and icons keep their defaults here, and icons is not written to the parcel.
		return bean;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(name);
		out.writeString(intro);
		out.writeString(first_image);
		out.writeInt(is_followed ? 1 : 0);
		out.writeInt(valid_num);
		out.writeInt(followed_num);
		out.writeString(models_name);
	}

	void readFromParcel(Parcel in) {
		id = in.readLong();
		name = in.readString();
		intro = in.readString();
		first_image = in.readString();
		is_followed = in.readInt() == 1;
		valid_num = in.readInt();
		followed_num = in.readInt();
		models_name = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			DataBean bean = new DataBean();
			bean.readFromParcel(in);
			return bean;
		}

		public Object[] newArray(int size) {
			return new DataBean[size];
		}
	};
}
