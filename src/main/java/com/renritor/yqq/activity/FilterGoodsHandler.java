/*
 * Switches the filter area by msg.what: 0 shows the tag panel filled from activity.tagList, 1
 * shows the channel panel from ChannelsHelper, 2 hides both, and any other value changes nothing.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renritor.yqq.data.ChannelsHelper;

class FilterGoodsHandler extends Handler {
	
	final FilterGoodsListActivity activity;
	
	FilterGoodsHandler(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.tagLayout.setVisibility(View.VISIBLE);
			activity.channelLayout.setVisibility(View.GONE);
			// tagList must be set before message 0 is sent; TagResponseListener assigns it just
			// before sending.
			activity.tagView.setTagList(activity.tagList);
			break;
		case 1:
			activity.channelLayout.setVisibility(View.VISIBLE);
			activity.tagLayout.setVisibility(View.GONE);
			activity.channelView.setChannelList(ChannelsHelper.get(activity).getChannels());
			break;
		case 2:
			activity.tagLayout.setVisibility(View.GONE);
			activity.channelLayout.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}

}
