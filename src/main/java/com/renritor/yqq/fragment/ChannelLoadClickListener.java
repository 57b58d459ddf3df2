/*
 * Retry button for a failed channel load. It reloads the fragment's data and shows the loading
 * state only when a connection exists.
 */
package com.renritor.yqq.fragment;

import android.view.View;

import com.renritor.yqq.network.NetWorkHelper;

/**
 * 频道详情失败点击按钮
 */
class ChannelLoadClickListener implements View.OnClickListener {

	final SimpleChannelGoodsListFragment fragment;
	ChannelLoadClickListener(SimpleChannelGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if (NetWorkHelper.IsHaveInternet(fragment.mActivity)) {
			fragment.mEmptyView.setLoading(true);
		}
		fragment.loadData(true,false);
		// The qid is also resent when the channel tag id is 66 and no articles have been loaded
		// yet.
		if(fragment.channelTag.tag_id==66 && fragment.articles==null){
		    fragment.sendQidToServer(fragment.qid);
		}
	}
}
