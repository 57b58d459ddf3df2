/*
 * Cancel button handler for a goods-list dialog; its click does nothing, and the held activity
 * reference is never read.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GoodsListCancelClickListener implements DialogInterface.OnClickListener {
	final GoodsListActivity activity;

	GoodsListCancelClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do noop
	}
}
