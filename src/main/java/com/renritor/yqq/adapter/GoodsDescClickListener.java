/*
 * Shows a trial-application-failed warning whose body is entry 5, the sixth, of ConfigWordHelper's
 * goods description list, read at click time.
 */
package com.renritor.yqq.adapter;

import android.view.View;

import com.renritor.yqq.data.ConfigWordHelper;

class GoodsDescClickListener implements View.OnClickListener {
	final QiangQiangOrderAdapter adapter;
	
	GoodsDescClickListener(QiangQiangOrderAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.showWarningDialog("很遗憾<br>你的0元试用申请失败", ConfigWordHelper.get().getGoodsDescList().get(5));
	}
}
