/*
 * Opens ShowOrderOfGroupBuyActivity in mode "1" for an order, but only when is_me_show_order is 0;
 * any other value makes the click do nothing.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.View;

import com.renritor.yqq.activity.ShowOrderOfGroupBuyActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.QiangQiangOrderData;

class ShowOrderClickListener implements View.OnClickListener {
	final QiangQiangOrderAdapter adapter;
	final QiangQiangOrderData orderData;
	
	ShowOrderClickListener(QiangQiangOrderAdapter adapter, QiangQiangOrderData orderData) {
		this.adapter = adapter;
		this.orderData = orderData;
	}
	
	@Override
	public void onClick(View view) {
		// Taps that Utils.isFastDoubleClick flags are dropped before the order is checked.
		if(Utils.isFastDoubleClick())
			return ;
		if (orderData.is_me_show_order == 0) {
			ShowOrderOfGroupBuyActivity.startActivity((Activity) adapter.context, "1",  orderData.step + "" , orderData.goods_id + "", orderData.id + "");
		} 
	}
}
