/*
 * Opens FilterGoodsListActivity for the tapped grid channel. It passes a fixed tag goods endpoint,
 * the channel's name and id, and zero for each remaining numeric argument.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.activity.FilterGoodsListActivity;
import com.renritor.yqq.data.Channel;

class SortGridItemClickListener implements AdapterView.OnItemClickListener {

	final SortGridFragment fragment;
	SortGridItemClickListener(SortGridFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Channel channel = fragment.channels.get(position);
		FilterGoodsListActivity.startActivity(fragment.activity, "http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1",
				channel.dataBean.name, 0, channel.dataBean.id,
				0, 0, 0);
	}
}
