/*
 * Wraps one shop's DataBean, built from a JSON object by fromJson and passed between screens as a
 * Parcelable.
 */
package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A shop (B2C seller) the user can follow; its goods list opens in GoodsListActivity.
 */
public class Shop implements Parcelable {

	public DataBean dataBean = new DataBean();

	public static Shop fromJson(JSONObject object) {
		Shop shop = new Shop();
		shop.dataBean = DataBean.fromJson(object);
		return shop;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		// The whole parcel is the DataBean's own fields.
		dataBean.writeToParcel(out, flags);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			Shop shop = new Shop();
			// Reads in the order that DataBean.writeToParcel wrote in, so the two must change
			// together.
			shop.dataBean.readFromParcel(in);
			return shop;
		}

		public Object[] newArray(int size) {
			return new Shop[size];
		}
	};
}
