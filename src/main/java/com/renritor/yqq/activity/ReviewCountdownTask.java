/*
 * Runnable that ticks the share-button countdown once per second. While countdownSeconds is
 * positive, it decrements the count, keeps the button disabled with the remaining time and reposts
 * itself on countdownHandler. At zero it enables the button for sharing.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.R;
import com.renritor.yqq.app.Utils;

class ReviewCountdownTask implements Runnable {

    final RedPaperReviewActivity activity;

    ReviewCountdownTask(RedPaperReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.countdownSeconds--;
            activity.shareButton.setEnabled(false);
            activity.shareButton.setBackgroundResource(R.drawable.v3_button_white_selector);
            activity.shareButton.setText("活动上线后才能分享 仅剩"
                    + Utils.timer1(activity.countdownSeconds));
            // Reposting keeps the loop alive. Starting at 3 gives three disabled ticks showing 2,
            // 1 and 0, and the fourth run enables the button.
            activity.countdownHandler.postDelayed(this, 1000);
        } else {
            activity.shareButton.setText("分享红包活动");
            activity.shareButton.setEnabled(true);
            activity.shareButton.setBackgroundResource(R.drawable.btn_orange_selector);
        }
    }
}
