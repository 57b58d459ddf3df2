/*
 * Holds the views of one red-packet activity row: money, time, countdown, state, score bar and the
 * preview and detail buttons. They are looked up once and kept with the row for reuse.
 */
package com.renritor.yqq.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritor.yqq.ui.MarkingView;

/**
 * The views of one red-packet activity row (UnoficialActivityAdapter).
 */
class UnoficialActivityViewHolder {

	/**
	 * The adapter that owns the row; it is fixed at construction.
	 */
	final UnoficialActivityAdapter adapter;
	TextView totalMoneyText;
	TextView timeText;
	RelativeLayout backgroundLayout;
	TextView titleText;
	TextView totalMoneyDetailText;
	TextView hongbaoNumText;
	TextView timeHintText;
	TextView countdownText;
	TextView stateText;
	TextView screenshotText;
	MarkingView scoreBar;
	TextView scoreText;
	View divider;
	RelativeLayout previewLayout;
	TextView previewButton;
	TextView detailButton;

	UnoficialActivityViewHolder(UnoficialActivityAdapter adapter) {
		this.adapter = adapter;
	}
}
