package com.renritor.yqq.adapter;

import android.view.View;

public interface DragAdapter$OnViewClickListener {
	/**
	 * Callback given an item position and its view, for item clicks.
	 */
	void onViewClick(int postion, View view);
}
