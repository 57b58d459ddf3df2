package com.renritor.yqq.adapter;

public interface  DragAdapter$OnLongClickListener {
	/**
	 * DragAdapter calls this from getView on every row bind while in edit mode.
	 */
	void OnLongClick();
}
