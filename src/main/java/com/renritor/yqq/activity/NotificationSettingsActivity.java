/*
 * Shows and edits the notification settings kept by NotificationHelper: whether the quiet period
 * is on, its start and end times, and the notify time of type 0. The switch writes to the helper
 * on every change. The period row opens SetTimePeriodDialog seeded with quietStart and quietEnd,
 * and a TimePeriodSetListener bound to this activity receives the result. The time row opens
 * ChooseTimeDialog, and its callback here only refreshes the label. onCreate ends by starting
 * NotificationService.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.NotificationHelper;
import com.renritor.yqq.app.NotificationService;
import com.renritor.yqq.data.DayTime;
import com.renritor.yqq.fragment.ChooseTimeDialog;
import com.renritor.yqq.fragment.SetTimePeriodDialog;
import com.renritor.yqq.ui.TitleView;

/**
 * The notification settings: the quiet period (on/off, start and end) and the daily notify time.
 */
public class NotificationSettingsActivity extends BaseFragmentActivity {

	DayTime quietStart;
	DayTime quietEnd;
	CheckBox quietSwitch;
	TextView quietText;
	TextView notifyText;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, NotificationSettingsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_settings);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.notification_settings));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		final NotificationHelper helper = NotificationHelper.get();
		// The period is copied into fields once, and updateQuietTimeView reads these fields rather
		// than the helper, so the row shows them until they are replaced.
		quietStart = helper.getQuietStart();
		quietEnd = helper.getQuietEnd();
		quietSwitch = (CheckBox) findViewById(R.id.quiet_switch);
		// The checked state is set before the listener is attached, so restoring the stored value
		// does not write it back to the helper.
		quietSwitch.setChecked(helper.getQuietEnabled());
		quietSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				helper.setQuietEnabled(checked);
			}
		});
		quietText = (TextView) findViewById(R.id.quiet_period_text);
		findViewById(R.id.quiet_period_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SetTimePeriodDialog(NotificationSettingsActivity.this, quietStart, quietEnd,
						new TimePeriodSetListener(NotificationSettingsActivity.this)).show();
			}
		});
		notifyText = (TextView) findViewById(R.id.notify_time_text);
		// Type 0 is the notify time shown on this row, and the same 0 is passed to
		// ChooseTimeDialog below.
		notifyText.setText(helper.getNotify(0).toString());
		findViewById(R.id.notify_time_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ChooseTimeDialog(NotificationSettingsActivity.this, 0, new ChooseTimeDialog.OnNotifyConfiguredListener() {
					@Override
					public void onConfigured(int notifyType, DayTime time) {
						// This callback only updates the label with the chosen time and stores
						// nothing itself.
						notifyText.setText(time.toString());
					}
				}).show();
			}
		});
		updateQuietTimeView();
		// The service is started each time the screen opens, and a service that is already running
		// simply receives another start command.
		startService(new Intent(this, NotificationService.class));
	}

	void updateQuietTimeView() {
		// Both times fill the quiet_period_value format in start-then-end order.
		quietText.setText(getString(R.string.quiet_period_value, quietStart.toString(), quietEnd.toString()));
	}
}
