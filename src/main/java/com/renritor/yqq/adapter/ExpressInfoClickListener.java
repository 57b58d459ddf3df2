/*
 * Shows an order's shipping details. When orderData reports express info, a dialog lists the
 * carrier and tracking number joined by a <br> tag, with the number also passed separately;
 * otherwise, a not-yet-shipped warning appears.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.data.QiangQiangOrderData;

class ExpressInfoClickListener implements View.OnClickListener {
	final QiangQiangOrderAdapter adapter;
	final QiangQiangOrderData orderData;
	
	ExpressInfoClickListener(QiangQiangOrderAdapter adapter, QiangQiangOrderData orderData) {
		this.adapter = adapter;
		this.orderData = orderData;
	}
	
	@Override
	public void onClick(View view) {
		 if(orderData.areThereExpressInfo()){
			 adapter.showOrderConfigDialog("已发货" , "物流公司：" + orderData.kdgs + "<br>快递单号：" + orderData.kddh, orderData.kddh);
		 }else{
			 adapter.showWarningDialog("未发货", "暂无物流信息，请耐心等待");
		 }
	}
}
