/*
 * Per-row holder for RepeatGroupAdapter with public slots for two images and three text views, all
 * null until assigned.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RepeatGroupViewHolder {
	public ImageView firstImage;
	public ImageView secondImage;
	
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	
	final RepeatGroupAdapter adapter;
	
	RepeatGroupViewHolder(RepeatGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
