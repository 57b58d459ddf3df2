/*
 * Opens DiscussDetailActivity for the discussion whose id comes from the BBSListData captured when
 * the listener was built, so each row needs its own listener instance.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.activity.DiscussDetailActivity;
import com.renritor.yqq.data.BBSListData;

class DiscussItemClickListener implements View.OnClickListener {
	final DiscussAdapter adapter;
	final BBSListData data;
	
	DiscussItemClickListener(DiscussAdapter adapter, BBSListData data) {
		this.adapter = adapter;
		this.data = data;
	}
	
	@Override
	public void onClick(View view) {
		DiscussDetailActivity.startActivity(adapter.context, data.getId());
	}
}
