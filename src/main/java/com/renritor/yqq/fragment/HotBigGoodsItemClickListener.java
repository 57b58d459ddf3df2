/*
 * Handles taps on the large-item list of BaseHotGoodsListFragment. It turns the list position into
 * a goods index and passes that index, a fresh clickId and the loader's filter name to
 * itemClickTo.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class HotBigGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final BaseHotGoodsListFragment fragment;

    HotBigGoodsItemClickListener(BaseHotGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	// Subtracting header rows gives the goods index; e.g. position 1 with 1 header is index 0.
	int realPosition = position
		- ((ListView) fragment.bigerList.getRefreshableView())
			.getHeaderViewsCount();
	if (realPosition < 0 || fragment.mGoods.size() <= 0)
	    return;

	// clickId is static and shared by every hot listener; nextInt(65535) gives a value from 0 to
	// 65534.
	BaseHotGoodsListFragment.clickId = BaseHotGoodsListFragment.random.nextInt(65535);
	BaseHotGoodsListFragment.itemClickTo(fragment.mGoods, realPosition,
		fragment.getActivity(), fragment.sourceType, fragment.sourceId,
		fragment.refreshCount, fragment.tagId,
		fragment.mDataLoader.getFilterName());
    }

}
