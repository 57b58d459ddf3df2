/*
 * Click listener that dismisses the fragment's dialog.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SimpleChannelGoodsListFragment fragment;
	
	DismissClickListener(SimpleChannelGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
