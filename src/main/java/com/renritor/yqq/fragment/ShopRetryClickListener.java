/*
 * Retry click for the shop goods list; it calls loadData(true, false) without checking for a
 * connection.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class ShopRetryClickListener implements View.OnClickListener {

	final SimpleShopGoodsListFragment fragment;
	ShopRetryClickListener(SimpleShopGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.loadData(true, false);
	}
}
