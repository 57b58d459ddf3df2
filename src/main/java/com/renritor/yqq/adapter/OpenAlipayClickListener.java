/*
 * Tries to launch the Alipay app by its package name; when Utils.openAppWithPackageName returns
 * false, a toast asks the user to install it.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.View;

import com.renritor.yqq.app.Utils;
import com.renritor.yqq.utils.Qoast;

class OpenAlipayClickListener implements View.OnClickListener {
	final QiangQiangOrderAdapter adapter;
	
	OpenAlipayClickListener(QiangQiangOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		if(!Utils.openAppWithPackageName((Activity) adapter.context, "com.eg.android.AlipayGphone")){
			Qoast.showToast("请先安装支付宝客户端");
		}
	}
}
