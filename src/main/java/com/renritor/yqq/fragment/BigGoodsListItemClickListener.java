/*
 * Handles taps on the large-item list of BaseGoodsListFragment by turning the tapped row into an
 * index into mGoods. It then either shows a lock dialog for that goods or passes the tap to the
 * fragment's shared itemClickTo navigation.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.view.ClockDiag;
import com.umeng.analytics.MobclickAgent;

class BigGoodsListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseGoodsListFragment fragment;

    BigGoodsListItemClickListener(BaseGoodsListFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {
	// Header rows shift adapter positions, so subtracting the header count gives the goods index;
	// e.g. position 3 with 1 header selects mGoods.get(2).
	int realPosition = position
		- ((ListView) fragment.bigerList.getRefreshableView())
			.getHeaderViewsCount();
	// Taps on header rows, rows past the end, or an empty list fall outside mGoods and are
	// ignored.
	if (realPosition < 0 || fragment.mGoods.size() <= 0
		|| realPosition >= fragment.mGoods.size())
	    return;

	// When tagId is 113 and the "is_open_clock" setting is false, the dialog replaces navigation.
	// It is stored on the fragment so a later broadcast can dismiss it.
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
