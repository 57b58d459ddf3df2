package com.renritor.yqq.adapter;

import android.view.MotionEvent;

public interface DragAdapter$OnTouchMoveListener {
	
	/**
	 * Callback for a touch move, given an x value and the event.
	 */
	void onTouchMove(int x,MotionEvent event);
}
