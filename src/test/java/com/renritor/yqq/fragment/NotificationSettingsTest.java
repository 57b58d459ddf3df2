/*
 * Drives the notification settings screen from the main screen's 提醒设置 row and checks that values
 * chosen in its two picker dialogs reach both the screen's text and NotificationHelper. The
 * settings activity is built from the intent the main screen started. Each dialog is fetched as
 * the latest one shown, its NumberPickers are set and its OK button is clicked, after which the
 * row text and the helper are read back.
 */
package com.renritor.yqq.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.TestSupport;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.NotificationSettingsActivity;
import com.renritor.yqq.app.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test, ahead of any screen being opened.
        TestSupport.startServer();
    }

    /** The quiet period and the daily notify time are picked and kept. */
    @Test
    public void quietHoursAndNotifyTime() throws Exception {
        NewMainActivity main = SubscribeTestSupport.openRow("提醒设置");
        NotificationSettingsActivity settings = Robolectric.buildActivity(NotificationSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Before any change the quiet period reads 22:00 - 08:00, so the later asserts prove that
        // the change took effect.
        assertEquals("22:00 - 08:00", ((TextView) settings.findViewById(R.id.quiet_period_text)).getText().toString());

        settings.findViewById(R.id.quiet_period_row).performClick();
        android.app.Dialog period = ShadowDialog.getLatestDialog();
        ((NumberPicker) period.findViewById(R.id.start_hour)).setValue(23);
        ((NumberPicker) period.findViewById(R.id.start_minute)).setValue(30);
        ((NumberPicker) period.findViewById(R.id.end_hour)).setValue(7);
        ((NumberPicker) period.findViewById(R.id.end_minute)).setValue(15);
        // The chosen values are applied on OK. The asserts below check that the text uses
        // two-digit hours and minutes, so 7 and 15 become 07:15.
        period.findViewById(R.id.dialog_ok).performClick();
        assertEquals("23:30 - 07:15", ((TextView) settings.findViewById(R.id.quiet_period_text)).getText().toString());
        assertEquals(23, NotificationHelper.get().getQuietStart().getHour());
        assertEquals(15, NotificationHelper.get().getQuietEnd().getMinute());

        settings.findViewById(R.id.notify_time_row).performClick();
        android.app.Dialog time = ShadowDialog.getLatestDialog();
        ((NumberPicker) time.findViewById(R.id.hour_picker)).setValue(20);
        ((NumberPicker) time.findViewById(R.id.minute_picker)).setValue(5);
        time.findViewById(R.id.dialog_ok).performClick();
        assertEquals("20:05", ((TextView) settings.findViewById(R.id.notify_time_text)).getText().toString());
        // getNotify(0) is the first daily notify time, and 20:05 is checked through its hour.
        assertEquals(20, NotificationHelper.get().getNotify(0).getHour());
    }
}
