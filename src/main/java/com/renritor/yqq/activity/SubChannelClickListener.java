/*
 * Handles a tap on one sub-channel row. It stores the name, records the channel with LabelHelper
 * and calls getAllTag with 1 and this sub-channel's id alone. The title tap, by contrast, sends
 * all sibling ids.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.LabelHelper;

class SubChannelClickListener implements View.OnClickListener{

    final ChannelListAdapter adapter;
    final Channel channel;

    SubChannelClickListener(ChannelListAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.selectedChannelName = channel.dataBean.name;
        LabelHelper.get(adapter.activity).addLabels(channel);
        adapter.activity.getAllTag(1,channel.dataBean.id+"");
    }
}
