/*
 * Runnable bound to one MyChannelView; run() reads the view's otherList and channelList fields, so
 * both must be set before it runs.
 */
package com.renritor.yqq.view;

import android.view.View;

/**
 * 取其他列表最后可见项在窗口中的位置，再处理频道列表，出错时忽略。
 */
class LastItemLocateRunnable implements Runnable {

    LastItemLocateRunnable(MyChannelView channelView) {
        this.channelView = channelView;
    }

    final MyChannelView channelView;

    @Override
    public void run() {
        try {
            int[] start = new int[2];
            // getChildAt counts from the first visible row, so first visible 5 and last visible 9
            // give child 4; an empty list gives a null child and the thrown exception is caught.
            View itemView = channelView.otherList.getChildAt(channelView.otherList.getLastVisiblePosition() - channelView.otherList.getFirstVisiblePosition());
            itemView.getLocationInWindow(start);
            // The position lands only in the local array; moveViewToEnd receives just channelList.
            channelView.moveViewToEnd(channelView.channelList);
        } catch (Exception e) {
        }
    }
}
