package com.renritor.yqq.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The pages a RecyclingPagerAdapter took off, kept by view type for reuse.
 */
class RecycleBin {

	SparseArray[] scrapViews = new SparseArray[0];

	void setViewTypeCount(int count) {
		scrapViews = new SparseArray[count];
		for (int i = 0; i < count; i++) {
			scrapViews[i] = new SparseArray();
		}
	}

	/** The scrap view of this position, or any of the type; null when none. */
	View getScrapView(int position, int type) {
		SparseArray scrap = scrapViews[type];
		if (scrap.size() == 0) {
			return null;
		}
		int index = scrap.indexOfKey(position);
		if (index < 0) {
			index = scrap.size() - 1;
		}
		View view = (View) scrap.valueAt(index);
		scrap.removeAt(index);
		return view;
	}

	void addScrapView(View view, int position, int type) {
		scrapViews[type].put(position, view);
	}

	void clear() {
		for (int i = 0; i < scrapViews.length; i++) {
			scrapViews[i].clear();
		}
	}
}
