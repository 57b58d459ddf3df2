package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag of a channel page's tag row; it opens the tag's goods.
 */
public class IndexTag extends Tag {

	/** An empty list for a null array. */
	public static List fromJSON(JSONArray array) {
		List tags = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			Tag t = fromJson(array.optJSONObject(i));
			IndexTag tag = new IndexTag();
			tag.tag_id = t.tag_id;
			tag.tag_name = t.tag_name;
			tag.tag_desc = t.tag_desc;
			tag.goods_count = t.goods_count;
			tags.add(tag);
		}
		return tags;
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			IndexTag tag = new IndexTag();
			tag.readFromParcel(in);
			return tag;
		}

		public Object[] newArray(int size) {
			return new IndexTag[size];
		}
	};
}
