/*
 * Handles taps in the hot goods grid. The adapter supplies the goods index, so after rejecting
 * negative indices and an empty list it sets a new static clickId and calls itemClickTo with the
 * loader's filter name.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.adapter.GridAdapter;

class HotGridItemClickListener implements GridAdapter.OnGridItemClickListener {
    final BaseHotGoodsListFragment fragment;

    HotGridItemClickListener(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int realPosition) {
	if (realPosition < 0 || fragment.mGoods.size() <= 0)
	    return;
	
	BaseHotGoodsListFragment.clickId = BaseHotGoodsListFragment.random.nextInt(65535);
	BaseHotGoodsListFragment.itemClickTo(fragment.mGoods, realPosition,
		fragment.getActivity(), fragment.sourceType, fragment.sourceId,
		fragment.refreshCount, fragment.tagId,
		fragment.mDataLoader.getFilterName());

    }

}
