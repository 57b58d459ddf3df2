/*
 * Holds the views of one report row, with three image slots, looked up once when the row is
 * inflated and reused with the row after that.
 */
package com.renritor.yqq.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a report row of TryReportAdapter.
 */
class TryReportViewHolder {
	final TryReportAdapter adapter;
	ImageView avatarImage;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	TextView nameText;
	TextView titleText;
	TextView descText;
	TextView timeText;

	TryReportViewHolder(TryReportAdapter adapter) {
		this.adapter = adapter;
	}
}
