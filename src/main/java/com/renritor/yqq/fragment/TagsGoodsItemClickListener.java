/*
 * Item handler for the tab strip that moves the pager to the tapped position, skipping any
 * position whose tab title is the empty string.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

class TagsGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final TagsGoodsCommonFragment fragment;
	TagsGoodsItemClickListener(TagsGoodsCommonFragment fragment) {
		this.fragment = fragment;
	}
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// position must be within tabTitles, and the title must be non-null for equals to be
		// called.
		if (!fragment.tabTitles.get(position).equals("")) {
			fragment.viewPager.setCurrentItem(position);
		}
	}
}
