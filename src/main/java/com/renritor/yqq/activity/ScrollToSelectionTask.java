/*
 * Scrolls the channel list to selectedPosition; because loadChannels posts it with a delay, it
 * reads the value current when it runs.
 */
package com.renritor.yqq.activity;

class ScrollToSelectionTask implements Runnable {

    final ChannelListAdapter adapter;

    ScrollToSelectionTask(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.activity.channelListView.setSelection(this.adapter.selectedPosition);
    }
}
