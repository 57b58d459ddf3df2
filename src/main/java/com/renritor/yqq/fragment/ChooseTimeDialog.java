/*
 * A dialog that sets the hour and minute for one notify type. The constructor reads the time
 * currently saved for notifyType from NotificationHelper and sets both pickers to it. The cancel
 * and OK buttons are each given this dialog; the listener interface carries the notify type
 * together with the chosen DayTime.
 */
package com.renritor.yqq.fragment;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.renritor.yqq.R;
import com.renritor.yqq.app.NotificationHelper;
import com.renritor.yqq.data.DayTime;

/**
 * Picks the time of day a notify type is sent; the choice is saved in NotificationHelper.
 */
public class ChooseTimeDialog extends Dialog {

	/**
	 * Receives the notify type along with the chosen time.
	 */
	public interface OnNotifyConfiguredListener {
		void onConfigured(int notifyType, DayTime time);
	}

	int notifyType;
	NumberPicker hourPicker;
	NumberPicker minutePicker;
	OnNotifyConfiguredListener listener;

	public ChooseTimeDialog(Context context, int notifyType, OnNotifyConfiguredListener listener) {
		super(context);
		this.notifyType = notifyType;
		this.listener = listener;
		setTitle(R.string.choose_time);
		setContentView(R.layout.dialog_choose_time);
		// getNotify must return a DayTime here, because its hour and minute are read straight
		// away.
		DayTime time = NotificationHelper.get().getNotify(notifyType);
		// 23 and 59 are the largest hour and minute allowed in a day.
		hourPicker = SetTimePeriodDialog.picker(this, R.id.hour_picker, 23, time.getHour());
		minutePicker = SetTimePeriodDialog.picker(this, R.id.minute_picker, 59, time.getMinute());
		findViewById(R.id.dialog_cancel).setOnClickListener(new ChooseTimeDialogCancelListener(this));
		findViewById(R.id.dialog_ok).setOnClickListener(new ChooseTimeDialogConfirmListener(this));
	}
}
