/*
 * Runnable that calls the channel view's updateUserTags, so that update can be posted or scheduled
 * instead of run inline.
 */
package com.renritor.yqq.view;

class UserTagsUpdateRunnable implements Runnable {

    UserTagsUpdateRunnable(MyChannelView channelView) {
        this.channelView = channelView;
    }

    final MyChannelView channelView;

    @Override
    public void run() {
        channelView.updateUserTags();
    }
}
