/*
 * Parcelable creator that rebuilds SubscribeHeaderItem objects from a Parcel and creates typed
 * arrays of them.
 */
package com.renritor.yqq.fragment;

import android.os.Parcel;
import android.os.Parcelable;

final class SubscribeHeaderItemCreator implements Parcelable.Creator
{

	@Override
	public Object createFromParcel(Parcel p)
	{
		return readItem(p);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newItemArray(size);
	}

	public SubscribeHeaderItem[] newItemArray(int size){
		return new SubscribeHeaderItem[size];
	}
	
	/**
	 * Fields are read in the fixed order explorerIndex, title, color, extraValue, itemCount,
	 * detail; the writing side must use the same order, or the values shift.
	 */
	public SubscribeHeaderItem readItem(android.os.Parcel p){
		SubscribeHeaderItem item = new SubscribeHeaderItem();
		item.explorerIndex = p.readInt();
		item.title = p.readString();
		item.color = p.readInt();
		item.extraValue = p.readInt();
		item.itemCount = p.readInt();
		item.detail = p.readString();
		
		return item;
	}
}
