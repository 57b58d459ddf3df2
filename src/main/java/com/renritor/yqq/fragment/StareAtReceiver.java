/*
 * Resets the watched goods list when an attention_goods_change broadcast arrives. The loader and
 * the goods are cleared, the list scrolls to the top, and a silent refresh starts for the new
 * type.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.widget.ListView;

class StareAtReceiver extends BroadcastReceiver {


	final SimpleStareAtGoodsListFragment fragment;
	StareAtReceiver(SimpleStareAtGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("attention_goods_change")) {
			fragment.mDataLoader.reset();
			// A missing type extra falls back to 0.
			fragment.attentionType = intent.getIntExtra("type", 0);
			fragment.mGoods.clear();
			((ListView)fragment.mList.getRefreshableView()).setSelection(0);
			fragment.mAdapter.notifyDataSetChanged();
			fragment.mAdapter.mSub = new SparseIntArray();
			fragment.mEmptyView.setLoading(true);
			fragment.refreshWithSilent();
		}
	}
}
