/*
 * Posted task that reads the window position of otherList's last visible row, then asks the
 * channel view to move a view to the end of channelList, swallowing any exception.
 */
package com.renritor.yqq.view;

import android.view.View;

class LastItemLocateAltRunnable implements Runnable {

    LastItemLocateAltRunnable(MyChannelView channelView) {
        this.channelView = channelView;
    }

    final MyChannelView channelView;

    @Override
    public void run() {
        try {
            int[] start = new int[2];
            // The child index counts only visible rows: first visible 3 and last visible 7 give
            // child 4, the last attached row; with no rows the child is null and the exception is
            // swallowed.
            View itemView = channelView.otherList.getChildAt(channelView.otherList.getLastVisiblePosition() - channelView.otherList.getFirstVisiblePosition());
            itemView.getLocationInWindow(start);
            channelView.moveViewToEnd(channelView.channelList);
        } catch (Exception e) {
        }
    }
}
