package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A keyword the user monitors; its goods list opens in GoodsListActivity.
 */
public class MonitorKey implements Parcelable {

	public int id;
	public String name = "";
	/** The newest matching goods' title and image, and how many goods match. */
	public String firstIntro = "";
	public String firstImage = "";
	public int count;
	/** The monitor has run out; the user may re-open or delete it. */
	public boolean isEnd;

	public static MonitorKey fromJson(JSONObject object) {
		MonitorKey key = new MonitorKey();
		key.id = object.optInt("id");
		key.name = object.optString("name");
		key.firstIntro = object.optString("first_intro");
		key.firstImage = object.optString("first_image");
		key.count = object.optInt("count");
		key.isEnd = object.optInt("is_end") == 1;
		return key;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeString(name);
		out.writeString(firstIntro);
		out.writeString(firstImage);
		out.writeInt(count);
		out.writeInt(isEnd ? 1 : 0);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			MonitorKey key = new MonitorKey();
			key.id = in.readInt();
			key.name = in.readString();
			key.firstIntro = in.readString();
			key.firstImage = in.readString();
			key.count = in.readInt();
			key.isEnd = in.readInt() == 1;
			return key;
		}

		public Object[] newArray(int size) {
			return new MonitorKey[size];
		}
	};
}
