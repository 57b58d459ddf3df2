/*
 * Refreshes the activity's comments each time its Timer fires; run executes on the Timer's
 * background thread, not the main thread.
 */
package com.renritor.yqq.activity;

import java.util.TimerTask;

class DiscussRefreshTimerTask extends TimerTask{
    final DiscussDetailActivity activity;
    DiscussRefreshTimerTask(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void run() {
        activity.refreshComments();
    }
}
