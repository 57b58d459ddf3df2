/*
 * Opens the goods detail screen for a tapped row of the pull-to-refresh list, logging an analytics
 * event first.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.activity.GoodsDetailActivity1;
import com.umeng.analytics.MobclickAgent;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final ShopsGoodsListFragment fragment;
	
	GoodsItemClickListener(ShopsGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		ListView list = fragment.pullRefreshView.getRefreshableView();
		// List positions include header rows. With 1 header, position 3 maps to goodsList index 2.
		// Position 0 maps to -1, and rows past the list's end fall outside the range, so neither
		// opens anything.
		int properPosition = position - list.getHeaderViewsCount();
		
		if (properPosition >= 0 && properPosition < fragment.goodsList.size()) {
			MobclickAgent.onEvent(fragment.getActivity(), "ListToOurDetail");
			GoodsDetailActivity1.startActivity(fragment.getActivity(),
					fragment.goodsList.get(properPosition));
		}
	}
}
