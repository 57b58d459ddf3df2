/*
 * Broadcast receiver bound to a RedPaperReviewActivity. On each broadcast it reads the intent's
 * action and returns without changing the activity.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReviewBroadcastReceiver extends BroadcastReceiver {

    final RedPaperReviewActivity activity;

    ReviewBroadcastReceiver(RedPaperReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
    }
}
