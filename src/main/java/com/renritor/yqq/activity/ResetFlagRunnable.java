/*
 * Clears the main activity's pendingFlag when run; when that happens depends on whatever posts it.
 */
package com.renritor.yqq.activity;

class ResetFlagRunnable implements Runnable {

    final NewMainActivity mainActivity;

    ResetFlagRunnable(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void run() {
        mainActivity.pendingFlag = false;
    }
}
