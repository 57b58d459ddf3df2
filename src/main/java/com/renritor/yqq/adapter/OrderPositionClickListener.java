/*
 * Click handler that calls adapter.sendOrderConfigRequest with 1 and the row position captured
 * when the listener was created.
 */
package com.renritor.yqq.adapter;

import android.view.View;

class OrderPositionClickListener implements View.OnClickListener {
	final QiangQiangOrderAdapter adapter ;
	final int position ;
	
	OrderPositionClickListener(QiangQiangOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		adapter.sendOrderConfigRequest(1,position);
	}
}
