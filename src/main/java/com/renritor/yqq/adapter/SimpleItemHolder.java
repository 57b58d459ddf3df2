/*
 * Public holder for one row's image and four text views; the caller fills all of them.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleItemHolder {
	public ImageView image;
	public TextView titleText;
	public TextView priceText;
	public TextView timeText;
	public TextView countText;
}
