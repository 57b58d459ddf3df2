package com.renritor.yqq.adapter;

import android.view.View;

public interface DragAdapter$OnDeleteItemListener {
	/**
	 * Callback given an item position and its view, for item deletion.
	 */
	void onDeleteItem(int postion, View view);
}
