/*
 * Opens YouhuiQuanDetailActivity for the entry of quanList at the captured position, passing the
 * adapter's detailType and detailFlag. The position must still be valid when tapped.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.activity.YouhuiQuanDetailActivity;

class MyQiangQiangQuanItemClickListener implements View.OnClickListener{
	final int position;
	final MyQiangQiangQuanAdapter adapter;

	MyQiangQiangQuanItemClickListener(MyQiangQiangQuanAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		YouhuiQuanDetailActivity.startActivity(adapter.context, adapter.quanList.get(position), adapter.detailType, adapter.detailFlag);
	}
}
