/*
 * Handles a tap on a channel title. It joins all sub-channel ids into a comma-terminated string,
 * so subs 12 and 15 give "12,15,". It then stores the channel name on the activity, records the
 * channel with LabelHelper and passes 1 and the ids to getAllTag.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.LabelHelper;

import java.util.Iterator;

class ChannelTitleClickListener implements View.OnClickListener {

    final ChannelListAdapter adapter;
    final Channel channel;


    ChannelTitleClickListener(ChannelListAdapter channelListAdapter, Channel channel) {
        this.adapter = channelListAdapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
    	String ids = "";
    	Iterator<Channel> iterator = channel.subs.iterator();
    	while (iterator.hasNext()) {
    		ids += iterator.next().dataBean.id + ","; 
		}
        this.adapter.activity.selectedChannelName = channel.dataBean.name;
        LabelHelper.get(adapter.activity).addLabels(channel);
        adapter.activity.getAllTag(1,ids+"");
        
    }
}
