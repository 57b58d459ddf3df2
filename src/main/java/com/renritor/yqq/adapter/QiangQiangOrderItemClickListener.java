/*
 * Tap on an order row's report control. When is_me_report is 1 the adapter shows the existing
 * report detail. When it is 0 the adapter opens action dialog type 3, whose confirm runs doReport.
 * Any other value does nothing.
 */
package com.renritor.yqq.adapter;

import android.view.View;

class QiangQiangOrderItemClickListener implements View.OnClickListener {
	final int action;
	final int position;
	final QiangQiangOrderAdapter adapter;

	QiangQiangOrderItemClickListener(QiangQiangOrderAdapter adapter,
			int position, int action) {
		this.adapter = adapter;
		this.position = position;
		this.action = action;
	}

	@Override
	public void onClick(View arg0) {

		if (adapter.orderList.get(position).is_me_report == 1) // 曝光过了，在查看曝光详情
		{
			adapter.showReportDetail(position, action);
		} else if (adapter.orderList.get(position).is_me_report == 0) // 未曝光过
		{
			adapter.showActionDialog(3, position); // 询问是否曝光
		}
	}
}
