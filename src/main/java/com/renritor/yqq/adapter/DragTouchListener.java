/*
 * Classifies touches on one drag item by their distance from the down point in raw screen pixels.
 * Moves beyond 6 px on either axis report a drag to adapter.touchMoveListener, and a release
 * within 3 px on both axes deletes the item through adapter.deleteItemListener with
 * adapter.item_text.
 */
package com.renritor.yqq.adapter;

import android.view.MotionEvent;
import android.view.View;

 class DragTouchListener implements View.OnTouchListener {
	final DragAdapter adapter;
	final int position;
	private int downX;
	private int downY;
	
	DragTouchListener(DragAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				System.out.println("ACTION_DOWN");
				this.downX = (int) event.getRawX();
		        this.downY = ((int) event.getRawY());
				break;
		    }
		    case MotionEvent.ACTION_MOVE: {
		    	int upX = (int) event.getRawX();
		        int upY = ((int) event.getRawY());
		    	if(Math.abs(upX - this.downX) > 6||Math.abs(upY - this.downY) > 6){
		    		adapter.touchMoveListener.onTouchMove(position, event);
		    	}
		    	break;
		    }
		    case MotionEvent.ACTION_UP: {
		    	int upX = (int) event.getRawX();
		        int upY = ((int) event.getRawY());
		        
		    	// Between 3 and 6 px, for example a release 4 px away with no larger move, nothing
		    	// is reported.
		    	if((Math.abs(upX - this.downX) < 3)&&(Math.abs(upY - this.downY) < 3))
		    		adapter.deleteItemListener.onDeleteItem(position,adapter.item_text);
			    break;
		    }
		    default:
		    	break;
		}
		// Returning true consumes every event, so the view's own touch handling, including any
		// click listener, never runs.
		return true;
	}

}
