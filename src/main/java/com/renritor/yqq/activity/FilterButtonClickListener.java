/*
 * Applies the chosen filters and reloads the goods. It shows the clear-filter view only when sort,
 * price, type, channel or tag is nonzero; when all five are 0 the view becomes INVISIBLE. Finally
 * it resets the filter label colour.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.R;

class FilterButtonClickListener implements View.OnClickListener {
	
	final FilterGoodsListActivity activity;
	
	FilterButtonClickListener(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.applyFilter();
		activity.refreshGoods();
		
		if (activity.sortFilter == 0 && activity.priceFilter == 0 && activity.typeFilter == 0 && activity.channelFilter == 0 &&  activity.tagId == 0) {
			activity.clearFilterView.setVisibility(View.INVISIBLE);
		} else {
			activity.clearFilterView.setVisibility(View.VISIBLE);
		}
		
		activity.filterTextView.setTextColor(activity.getResources().getColor(R.color.black_title));
	}

}
