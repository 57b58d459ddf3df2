/*
 * Applies a quiet period chosen in the time dialog: it stores start and end on the notification
 * settings activity, refreshes its quiet time display, and then passes the hour and minute of each
 * to NotificationHelper.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.NotificationHelper;
import com.renritor.yqq.data.DayTime;
import com.renritor.yqq.fragment.SetTimePeriodDialog.OnTimePeriodSetLinstener;

class TimePeriodSetListener implements OnTimePeriodSetLinstener {

    final NotificationSettingsActivity notificationSettingsActivity;

    TimePeriodSetListener(NotificationSettingsActivity activity) {
        notificationSettingsActivity = activity;
    }

    @Override
    public void onTimePeriodSet(DayTime start, DayTime end) {
        notificationSettingsActivity.quietStart = start;
        notificationSettingsActivity.quietEnd = end;
        notificationSettingsActivity.updateQuietTimeView();
        NotificationHelper helper = NotificationHelper.get();
        // The values are read back from the activity fields that were just set, so they match
        // start and end, and neither may be null; a period that runs across midnight is passed on
        // as given.
        helper.setQuiedStart(notificationSettingsActivity.quietStart.getHour(),
                notificationSettingsActivity.quietStart.getMinute());
        helper.setQuiedEnd(notificationSettingsActivity.quietEnd.getHour(),
                notificationSettingsActivity.quietEnd.getMinute());
    }

}
