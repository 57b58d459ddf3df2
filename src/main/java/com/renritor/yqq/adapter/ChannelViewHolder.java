/*
 * Per-row holder for ChannelAdaper that keeps one public title TextView.
 */
package com.renritor.yqq.adapter;

import android.widget.TextView;

class ChannelViewHolder {
	public TextView titleText;
	
	final ChannelAdaper adapter;
	
	ChannelViewHolder(ChannelAdaper adapter) {
		this.adapter = adapter;
	}
}
