/*
 * Maps a tap on a row of the fragment's mList to an mGoods index by skipping header views. It
 * stores a new click token in the fragment class's static field and passes the goods list and the
 * fragment's click context to itemClickTo.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ExplosionItemClickListener implements AdapterView.OnItemClickListener {
	final BaseGoodsListExplosionFragment fragment;

	ExplosionItemClickListener(BaseGoodsListExplosionFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// A tap on a header row gives a negative index and is ignored.
		int index = position - ((ListView) this.fragment.mList.getRefreshableView()).getHeaderViewsCount();
		if ((index < 0) || (this.fragment.mGoods.size() <= 0))
			return;
		BaseGoodsListExplosionFragment.clickToken = BaseGoodsListExplosionFragment.random.nextInt(65535);

		BaseGoodsListExplosionFragment.itemClickTo(this.fragment.mGoods, index, this.fragment.getActivity(), this.fragment.clickSource, this.fragment.clickTag, this.fragment.refreshCount, this.fragment.pageType, this.fragment.mActivity);
	}
}
