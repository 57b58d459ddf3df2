/*
 * Caches one row's image and four text views together with the adapter that created the holder;
 * the caller fills the public fields.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleFiveViewHolder {
    public ImageView image;
    public TextView titleText;
    public TextView priceText;
    public TextView timeText;
    public TextView countText;
    
    final ArticleFiveListAdapter adapter;
    
    ArticleFiveViewHolder(ArticleFiveListAdapter adapter) {
    	this.adapter = adapter;
	}
}
