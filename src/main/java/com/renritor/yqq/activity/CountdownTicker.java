/*
 * Runnable that ticks RedPaperDetailActivity's countdown once a second. Each run lowers
 * remainingSeconds by one, shows it on the disabled button and reposts itself through
 * countdownHandler. When the count reaches zero, the finished view replaces the countdown view.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.Utils;

class CountdownTicker implements Runnable {
  final RedPaperDetailActivity activity;

  CountdownTicker(RedPaperDetailActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // With remainingSeconds at 1, this run shows 0 and reposts, and the next run hides the
    // countdown.
    if (activity.remainingSeconds > 0L)
    {
      activity.remainingSeconds = (-1L + activity.remainingSeconds);
      activity.countdownButton.setEnabled(false);
      activity.countdownButton.setText("倒计时：" + Utils.timer1(activity.remainingSeconds));
      activity.countdownHandler.postDelayed(this, 1000L);
      return;
    }
    activity.countdownView.setVisibility(View.GONE);
    activity.finishedView.setVisibility(View.VISIBLE);
  }
}
