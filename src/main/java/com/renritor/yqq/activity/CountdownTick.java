/*
 * Performs one second of the BridgeActivity code countdown on the main thread, using the minutes
 * and seconds kept in its CountdownTask. It writes the remaining time to validityView and then
 * steps the counter down. When the counter wraps past zero minutes it marks the code expired,
 * shows the refresh button and cancels the timer.
 */
package com.renritor.yqq.activity;

class CountdownTick
    implements Runnable
{

    final CountdownTask task;

    CountdownTick(CountdownTask countdowntask)
    {
        task = countdowntask;
    }

    public void run()
    {
        String s;
        // Seconds below 10 are zero-padded, so 4 minutes 5 seconds shows as 05 rather than 5.
        if(task.seconds < 10)
        {
            s = (new StringBuilder()).append("\u5269\u4F59\uFF1A").append(task.minutes).append("\u52060").append(task.seconds).append("\u79D2").toString();
            task.activity.validityText = (new StringBuilder()).append("\u63A5\u6536\u7801\u6709\u6548\u671F ").append(s).toString();
        } else
        {
            s = (new StringBuilder()).append("\u5269\u4F59\uFF1A").append(task.minutes).append("\u5206").append(task.seconds).append("\u79D2").toString();
            task.activity.validityText = (new StringBuilder()).append("\u63A5\u6536\u7801\u6709\u6548\u671F ").append(s).toString();
        }
        task.activity.validityView.setText(task.activity.validityText);
        // Example: 4:00 becomes 3:59. From 0:00, seconds go to -1 and wrap to 59, and minutes drop
        // to -1, which is the expiry state checked below.
        task.seconds = -1 + task.seconds;
        if(task.seconds == -1)
        {
            task.seconds = 59;
            if(task.minutes != -1)
                task.minutes = -1 + task.minutes;
        }
        // time is up: mark the code as expired and stop the timer
        if(task.minutes == -1 && task.seconds == 59)
        {
            task.activity.validityView.setText((new StringBuilder()).append(s).append(",\u63A5\u6536\u7801\u5DF2\u5931\u6548").toString());
            task.activity.codeText.setText("\u6682\u65E0");
            task.activity.codeText.setTextColor(-7829368);
            task.activity.refreshButton.setVisibility(0);
            task.activity.codeDigitsView.setText(task.activity.formatCode(task.activity.codeText.getText().toString()));
            task.activity.timer.cancel();
        }
    }
}
