/*
 * Rebuilds Activity objects from a Parcel for Android's Parcelable machinery, reading the fields
 * in one fixed order.
 */
package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

 final class ActivityCreator implements Parcelable.Creator {
	public Activity createFromParcel(Parcel in) {
		return createActivity(in);
	}

	public Activity[] newArray(int size) {
		return newActivityArray(size);
	}

	public Activity createActivity(Parcel in) {
		// Reads id, name, shop and goods count in that order, which has to match the order the
		// writing side used or fields receive each other's values.
		Activity activity1 = new Activity();
		activity1.activity_id = in.readInt();
		activity1.activity_name = in.readString();
		activity1.shop = (Shop)in.readParcelable(Shop.class.getClassLoader());
		activity1.goods_num = in.readInt();
		return activity1;
	}

	public Activity[] newActivityArray(int size) {
		return new Activity[size];
	}
}
