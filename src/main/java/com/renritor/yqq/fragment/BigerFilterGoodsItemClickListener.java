/*
 * Turns a tap on a row of the fragment's bigerList into an action on the matching goods. The row
 * position is shifted past the list's header views to index mGoods. When pageType is 113 and the
 * is_open_clock setting is off, it logs a ClickLockGoods event and opens a ClockDiag for that
 * goods. Every other case is passed to itemClickTo with the fragment's click source, tag, refresh
 * count and the loader's filter name.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.view.ClockDiag;
import com.umeng.analytics.MobclickAgent;

class BigerFilterGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final BaseFilterGoodsListFragment fragment;

	BigerFilterGoodsItemClickListener(BaseFilterGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Example: with one header view, position 3 maps to mGoods index 2, and a tap on the
		// header itself gives -1 and is ignored.
		int index = position - ((ListView) this.fragment.bigerList.getRefreshableView()).getHeaderViewsCount();
		if ((index < 0) || (this.fragment.mGoods.size() <= 0))
			return;
		// The new click token goes into a static field of the fragment class before either branch
		// runs, so all instances see the latest value.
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
