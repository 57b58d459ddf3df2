/*
 * Caches one quan row's images, texts and footer layout together with the adapter that created the
 * holder; the caller assigns the public fields.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyQiangQiangQuanViewHolder {
	public ImageView coverImage;
	public TextView priceText;
	public TextView titleText;
	public ImageView badgeImage;
	public TextView countText;
	public ImageView iconImage;
	public ImageView arrowImage;
	public LinearLayout footerLayout;

	final MyQiangQiangQuanAdapter adapter;

	MyQiangQiangQuanViewHolder(MyQiangQiangQuanAdapter adapter) {
		this.adapter = adapter;
	}

}
