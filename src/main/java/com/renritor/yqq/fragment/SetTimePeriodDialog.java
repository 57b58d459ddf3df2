/*
 * Shows four number pickers for the start and end of a period of the day, filled from the given
 * DayTime values. OK closes the dialog and hands the listener two new DayTime objects built from
 * the pickers; cancel only closes it. The listener is called without a null check.
 */
package com.renritor.yqq.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.renritor.yqq.R;
import com.renritor.yqq.data.DayTime;

/**
 * Picks a period of the day: its start and end hour and minute.
 */
public class SetTimePeriodDialog extends Dialog {

	public interface OnTimePeriodSetLinstener {
		void onTimePeriodSet(DayTime start, DayTime end);
	}

	NumberPicker startHour, startMinute, endHour, endMinute;
	OnTimePeriodSetLinstener listener;

	public SetTimePeriodDialog(Context context, DayTime start, DayTime end, OnTimePeriodSetLinstener listener) {
		super(context);
		this.listener = listener;
		setTitle(R.string.quiet_period);
		// The layout must be set before picker looks up the ids, otherwise findViewById finds
		// nothing.
		setContentView(R.layout.dialog_time_period);
		// Hours range from 0 to 23 and minutes from 0 to 59. The end is not compared with the
		// start, so a period such as 22:00 to 07:00 is passed on unchanged.
		startHour = picker(this, R.id.start_hour, 23, start.getHour());
		startMinute = picker(this, R.id.start_minute, 59, start.getMinute());
		endHour = picker(this, R.id.end_hour, 23, end.getHour());
		endMinute = picker(this, R.id.end_minute, 59, end.getMinute());
		findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				SetTimePeriodDialog.this.listener.onTimePeriodSet(new DayTime(startHour.getValue(), startMinute.getValue()),
						new DayTime(endHour.getValue(), endMinute.getValue()));
			}
		});
	}

	/** The picker id of dialog, from 0 to max, showing value. */
	static NumberPicker picker(Dialog dialog, int id, int max, int value) {
		// The bounds are set before the value because NumberPicker keeps its value within the
		// current range; setting 45 before raising the maximum to 59 would not keep 45.
		NumberPicker picker = (NumberPicker) dialog.findViewById(id);
		picker.setMinValue(0);
		picker.setMaxValue(max);
		picker.setValue(value);
		return picker;
	}
}
