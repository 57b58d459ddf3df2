/*
 * Handles a tap on a grid cell of the filter fragment; the position indexes mGoods and the group
 * index is ignored. Like the list listeners, it stores a new static click token. It then opens a
 * ClockDiag when pageType is 113 and is_open_clock is off, or otherwise calls itemClickTo with the
 * fragment's click context and filter name.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.adapter.GridAdapter;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.view.ClockDiag;
import com.umeng.analytics.MobclickAgent;

class GridGoodsItemClickListener implements GridAdapter.OnGridItemClickListener {
	final BaseFilterGoodsListFragment fragment;

	GridGoodsItemClickListener(BaseFilterGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(int groupIndex, int position) {
		// A grid has no header views to subtract, so the position is used directly as the mGoods
		// index.
		int index = position;

		if ((index < 0) || (this.fragment.mGoods.size() <= 0))
			return;
		BaseFilterGoodsListFragment.clickToken = BaseFilterGoodsListFragment.random.nextInt(65535);

		if ((this.fragment.pageType == 113) && (!SettingsManager.getBoolean(this.fragment.mActivity, "is_open_clock"))) {
			MobclickAgent.onEvent(this.fragment.mActivity, "ClickLockGoods");
			this.fragment.clockDiag = new ClockDiag(this.fragment.getActivity(), (Goods) this.fragment.mGoods.get(index), "filter");
			this.fragment.clockDiag.setCanceledOnTouchOutside(true);
			this.fragment.clockDiag.show();
		} else {
			BaseFilterGoodsListFragment.itemClickTo(this.fragment.mGoods, index, this.fragment.getActivity(), this.fragment.clickSource, this.fragment.clickTag, this.fragment.refreshCount, this.fragment.pageType, this.fragment.dataLoader.getFilterName());
		}
	}
}
