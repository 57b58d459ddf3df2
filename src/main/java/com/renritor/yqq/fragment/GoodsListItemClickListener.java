/*
 * Handles taps on the main list of BaseGoodsListFragment, mapping the row to a goods index. It
 * then shows a lock dialog or calls itemClickTo, as the large-item listener does, but it first
 * refreshes the fragment's tagId.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.view.ClockDiag;
import com.umeng.analytics.MobclickAgent;

class GoodsListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseGoodsListFragment fragment;

    GoodsListItemClickListener(BaseGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	// Subtracting the header count maps the list position to mGoods; e.g. position 2 with 1 header
	// is index 1.
	int realPosition = position
		- ((ListView) fragment.mList.getRefreshableView())
			.getHeaderViewsCount();
	// Header rows, rows past the end and an empty list are ignored.
	if (realPosition < 0 || fragment.mGoods.size() <= 0
		|| realPosition >= fragment.mGoods.size())
	    return;
	// tagId is re-read on every tap and written back to the fragment, so the lock check and
	// itemClickTo both use the current value.
	fragment.tagId = fragment.getTag_Id();
	System.out.println("tag_id = "+fragment.tagId);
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
