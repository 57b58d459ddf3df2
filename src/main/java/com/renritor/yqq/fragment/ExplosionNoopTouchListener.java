/*
 * Watches touches on a view without acting on them; returning false leaves each event unconsumed,
 * so the view still handles it as usual.
 */
package com.renritor.yqq.fragment;

import android.view.MotionEvent;
import android.view.View;

class ExplosionNoopTouchListener implements View.OnTouchListener {
	final BaseGoodsListExplosionFragment fragment;

	ExplosionNoopTouchListener(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
