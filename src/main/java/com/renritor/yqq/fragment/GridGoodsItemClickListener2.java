/*
 * Handles taps in the grid display of BaseGoodsListFragment. The grid adapter already supplies the
 * goods index, so it only bounds-checks that index before showing a lock dialog or calling the
 * shared itemClickTo navigation.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.adapter.GridAdapter;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.view.ClockDiag;
import com.umeng.analytics.MobclickAgent;

class GridGoodsItemClickListener2 implements GridAdapter.OnGridItemClickListener {
    final BaseGoodsListFragment fragment;

    GridGoodsItemClickListener2(BaseGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, int realPosition) {
	// Indices outside mGoods, or an empty list, end the tap.
	if (realPosition < 0 || fragment.mGoods.size() <= 0
		|| realPosition >= fragment.mGoods.size())
	    return;

	// tagId is used as stored on the fragment and is not re-read here.
	if (fragment.tagId == 113
		&& !SettingsManager.getBoolean(fragment.mActivity,
			"is_open_clock")) {
	    MobclickAgent.onEvent(fragment.mActivity,"ClickLockGoods");
	    fragment.clockDialog =new ClockDiag(fragment.getActivity(),
		    fragment.mGoods.get(realPosition), "goodlist");
	    fragment.clockDialog.setCanceledOnTouchOutside(true);
	    fragment.clockDialog.show();
	    return;
	}
	BaseGoodsListFragment.itemClickTo(fragment.mGoods, realPosition,
		fragment.getActivity(), fragment.sourceType, fragment.sourceId,
		fragment.refreshCount, fragment.tagId, fragment.mActivity);
    }

}
