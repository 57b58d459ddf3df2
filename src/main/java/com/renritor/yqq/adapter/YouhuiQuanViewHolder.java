/*
 * Per-row holder for QiangQiangQuanAdapter with public slots for five images, four texts and two
 * linear layouts; they stay null until assigned, and the holder keeps its adapter.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class YouhuiQuanViewHolder {
	public ImageView firstImage;
	public ImageView secondImage;
	public ImageView thirdImage;
	public ImageView fourthImage;
	public ImageView fifthImage;
	
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public TextView fourthText;
	
	public LinearLayout firstLayout;
	public LinearLayout secondLayout;
	
	final QiangQiangQuanAdapter adapter;
	
	YouhuiQuanViewHolder(QiangQiangQuanAdapter adapter) {
		this.adapter = adapter;
	}
}
