/*
 * Timer task that posts message 6 through the activity's handler, so the countdown refresh runs on
 * the handler's thread rather than the timer's.
 */
package com.renritor.yqq.activity;

import java.util.TimerTask;

class PeriodicRefreshTask extends TimerTask
{

    PeriodicRefreshTask(PreviewMessageHandler handler){
        this.handler = handler;
    }

    final PreviewMessageHandler handler;
    public void run()
    {
        handler.activity.handler.sendEmptyMessage(6);
    }
}
