/*
 * Opens YouhuiQuanDetailActivity for the coupon at the captured position in adapter.quanList, cast
 * to YouHuiQuandata, together with the adapter's detailType and detailSource as they are at click
 * time.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.activity.YouhuiQuanDetailActivity;
import com.renritor.yqq.data.YouHuiQuandata;

class YouhuiQuanClickListener implements View.OnClickListener {
	final QiangQiangQuanAdapter adapter;
	final int position;
	
	YouhuiQuanClickListener(QiangQiangQuanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        YouhuiQuanDetailActivity.startActivity(adapter.context, (YouHuiQuandata) adapter.quanList.get(position),adapter.detailType, adapter.detailSource);
	}
}
