/*
 * Adapter delete callback for MyChannelView: when the drag adapter reports a deleted item, its
 * position and view are forwarded to the channel view's deleteItem, which works against
 * channelList.
 */
package com.renritor.yqq.view;

import android.view.View;

import com.renritor.yqq.adapter.DragAdapter;

/**
 * {@link MyChannelView}
 */
class ChannelDeleteListener implements DragAdapter.OnDeleteItemListener {

    ChannelDeleteListener(MyChannelView channelView) {
        this.channelView = channelView;
    }


    final MyChannelView channelView;

    @Override
    public void onDeleteItem(int positon, View view) {
        channelView.deleteItem(channelView.channelList, view, positon);
    }
}
