/*
 * Runnable that reads the window position of the row before channelList's last visible row, then
 * has the channel view move a view to the end of otherList; any exception is swallowed.
 */
package com.renritor.yqq.view;

import android.view.View;

class PreviousItemLocateRunnable implements Runnable {

    PreviousItemLocateRunnable(MyChannelView channelView) {
        this.channelView = channelView;
    }

    final MyChannelView channelView;

    @Override
    public void run() {
        try {
            int[] start = new int[2];
            // Subtracting one more picks the second-to-last visible row: first visible 2 and last
            // 6 give child 3; with one visible row the index is -1, the child is null and the
            // exception is swallowed.
            View itemView = channelView.channelList.getChildAt(channelView.channelList.getLastVisiblePosition()
                    - channelView.channelList.getFirstVisiblePosition() - 1);
            itemView.getLocationInWindow(start);
            channelView.moveViewToEnd(channelView.otherList);
        } catch (Exception e) {
        }
    }
}
