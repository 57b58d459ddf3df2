/*
 * Tracks vertical finger movement on a view, moving its reference point whenever a drag passes 20
 * pixels up or down.
 */
package com.renritor.yqq.fragment;

import android.view.MotionEvent;
import android.view.View;

class ScrollDirectionTouchListener implements View.OnTouchListener {
    final BaseHotGoodsListFragment fragment;
    private int lastY;

    ScrollDirectionTouchListener(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN: // 获得listview滑动开始的y值
	    lastY = (int) event.getY();
	    break;
	case MotionEvent.ACTION_MOVE:
	    int curY = (int) event.getY();
	    // Smaller moves keep the old lastY, so slow drags add up until they pass 20.
	    if ((lastY - curY) > 20) {
		lastY = curY;
	    } else if (curY - lastY > 20) {
		lastY = curY;
	    }
	    break;
	}
	// Returning false leaves the event to the view, so it still scrolls normally.
	return false;
    }

}
