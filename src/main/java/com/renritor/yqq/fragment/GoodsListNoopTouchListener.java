/*
 * Returns false for every touch, so nothing is consumed and the view handles each event as if no
 * listener were set.
 */
package com.renritor.yqq.fragment;

import android.view.MotionEvent;
import android.view.View;

class GoodsListNoopTouchListener implements View.OnTouchListener {
	final BaseGoodsListFragment fragment;

	GoodsListNoopTouchListener(BaseGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
