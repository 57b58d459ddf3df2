/*
 * Runnable on shareCountdownHandler that runs once a second. It keeps the share button disabled
 * and shows the time left until the activity goes online, then turns it into an enabled share
 * button.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.app.Utils;

class ShareCountdownRunnable implements Runnable{

    ShareCountdownRunnable(RedPaperPreviewNativeActivity activity){
        this.activity = activity;
    }

    final RedPaperPreviewNativeActivity activity;
    public void run()
    {
        // At 0 it stops reposting, and the final text and background match what message 5 sets in
        // PreviewMessageHandler.
        if (activity.shareCountdownSeconds > 0L)
        {
            activity.shareCountdownSeconds = (-1L + activity.shareCountdownSeconds);
            activity.shareButton.setEnabled(false);
            activity.shareButton.setBackgroundResource(2130838322);
            activity.shareButton.setText("活动上线后才能分享 仅剩" + Utils.timer1(activity.shareCountdownSeconds));
            activity.shareCountdownHandler.postDelayed(this, 1000L);
            return;
        }
        activity.shareButton.setText("分享红包活动");
        activity.shareButton.setEnabled(true);
        activity.shareButton.setBackgroundResource(2130838323);
    }


}
