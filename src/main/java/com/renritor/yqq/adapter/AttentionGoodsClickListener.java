/*
 * Click listener that holds an AttentionGoodsListAdapter; its onClick body is empty, so a click
 * triggers nothing.
 */
package com.renritor.yqq.adapter;

import android.view.View;

class AttentionGoodsClickListener implements View.OnClickListener {
	final AttentionGoodsListAdapter adapter ;
	
	AttentionGoodsClickListener(AttentionGoodsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
