/*
 * Selects the parent's saved position in its fragment's pull-to-refresh list when run.
 */
package com.renritor.yqq.fragment;

import android.widget.ListView;

class ScrollToPositionRunnable implements Runnable {
	final AnnounceListFragment parent;
	
	ScrollToPositionRunnable(AnnounceListFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		ListView list = parent.fragment.pullListView.getRefreshableView();
		list.setSelection(parent.position);
	}
}
