package com.renritor.yqq.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The coloured header of a section of the subscriptions home (keys, channels, shops).
 */
public class SubscribeHeaderItem implements Parcelable {

	/** The explore page the header opens; negative: none. */
	public int explorerIndex = -1;
	public String title;
	public int color;
	public int extraValue;
	public int itemCount;
	public String detail;
	public int iconResId;

	public static final Parcelable.Creator CREATOR = new SubscribeHeaderItemCreator();

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(explorerIndex);
		out.writeString(title);
		out.writeInt(color);
		out.writeInt(extraValue);
		out.writeInt(itemCount);
		out.writeString(detail);
	}
}
