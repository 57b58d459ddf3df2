package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods tag (channel of the home screen), as the server sends it.
 */
public class Tag implements Parcelable {

	public int tag_id;
	public String tag_name;
	public String tag_desc;
	public int goods_count;

	public static Tag fromJson(JSONObject object) {
		Tag tag = new Tag();
		tag.tag_id = object.optInt("tag_id");
		tag.tag_name = object.optString("tag_name");
		tag.tag_desc = object.optString("tag_desc");
		tag.goods_count = object.optInt("goods_count");
		return tag;
	}

	/** An empty list for a null array. */
	public static List fromJSON(JSONArray array) {
		List tags = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			tags.add(fromJson(array.optJSONObject(i)));
		}
		return tags;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(tag_id);
		out.writeString(tag_name);
		out.writeString(tag_desc);
		out.writeInt(goods_count);
	}

	/** Reads what writeToParcel wrote; subclasses read their own fields after it. */
	protected void readFromParcel(Parcel in) {
		tag_id = in.readInt();
		tag_name = in.readString();
		tag_desc = in.readString();
		goods_count = in.readInt();
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			Tag tag = new Tag();
			tag.readFromParcel(in);
			return tag;
		}

		public Object[] newArray(int size) {
			return new Tag[size];
		}
	};
}
