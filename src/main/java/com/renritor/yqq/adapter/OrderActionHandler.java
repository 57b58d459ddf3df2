/*
 * Turns numbered order-action messages into UI steps for QiangQiangOrderAdapter. Each handled code
 * dismisses adapter.loadingDialog first. Code 1 opens ShowOrderOfGroupBuyActivity, 2 and 3 open
 * GroupBuyEditReportActivity with different argument sets, and 4 only closes the dialog. msg.arg1
 * indexes adapter.orderList at handling time, so the list must still hold that position.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.activity.GroupBuyEditReportActivity;
import com.renritor.yqq.activity.ShowOrderOfGroupBuyActivity;
import com.renritor.yqq.data.QiangQiangOrderData;

class OrderActionHandler extends Handler {
	final QiangQiangOrderAdapter adapter;
	
	OrderActionHandler(QiangQiangOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		int position = msg.arg1;
		switch (msg.what) {
		// Cases 1 and 3 pass adapter.showOrderInfo and adapter.reportDetail as they stand when the
		// message arrives.
		case 1:
			adapter.loadingDialog.dismiss();
			ShowOrderOfGroupBuyActivity.startActivity((Activity)adapter.context, "2", "" + ((QiangQiangOrderData)adapter.orderList.get(position)).step, "" + ((QiangQiangOrderData)adapter.orderList.get(position)).goods_id, adapter.showOrderInfo, "" + ((QiangQiangOrderData)adapter.orderList.get(position)).id);
			break;

		// Sent by OrderConfigResponseListener after it has refilled imageDescList and
		// wordDescList, which are passed here as they stand.
		case 2:
			adapter.loadingDialog.dismiss();
			GroupBuyEditReportActivity.startActivity((Activity)adapter.context, "1", "" + ((QiangQiangOrderData)adapter.orderList.get(position)).step, adapter.imageDescList, adapter.wordDescList, "" + ((QiangQiangOrderData)adapter.orderList.get(position)).goods_id);
			break;
			
		case 3:
			adapter.loadingDialog.dismiss();
			GroupBuyEditReportActivity.startActivity((Activity)adapter.context, "2", adapter.reportDetail, "" + ((QiangQiangOrderData)adapter.orderList.get(position)).step, "" + ((QiangQiangOrderData)adapter.orderList.get(position)).goods_id);		
			break;
			
		// Failure path from OrderConfigResponseListener: the loading dialog closes without opening
		// a screen.
		case 4:
			adapter.loadingDialog.dismiss();
			break;
			
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
