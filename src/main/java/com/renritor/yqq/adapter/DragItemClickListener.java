/*
 * Forwards a click to adapter.viewClickListener with the captured position and view rather than
 * the clicked view, so both reflect the moment the listener was made.
 */
package com.renritor.yqq.adapter;

import android.view.View;

class DragItemClickListener implements View.OnClickListener {
	final DragAdapter adapter;
	final int position;
	final View view;
	
	DragItemClickListener(DragAdapter adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		adapter.viewClickListener.onViewClick(position,view);
	}

}
