/*
 * Opens the coupon list screen, started from this activity, when the attached view is clicked.
 */
package com.renritor.yqq.activity;

import android.view.View;

class QiangQiangQuanCouponClickListener implements View.OnClickListener {
	final QiangQiangQuanActivity activity;
	
	QiangQiangQuanCouponClickListener(QiangQiangQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		MyCouponActivity.startActivity(activity);
	}

}
