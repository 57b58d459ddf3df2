/*
 * Dialog button handler for the goods-detail screen whose click runs no code; the held activity
 * reference is never read.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class GoodsDetailNoopClickListener implements DialogInterface.OnClickListener {
	final GoodsDetailActivity1 activity;

	GoodsDetailNoopClickListener(GoodsDetailActivity1 activity) {
		this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// noop
	}
}
