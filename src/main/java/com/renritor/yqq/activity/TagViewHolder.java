/*
 * Caches the name TextView of one tag row for TagListAdapter to reuse.
 */
package com.renritor.yqq.activity;

import android.widget.TextView;

class TagViewHolder {
	
	final FilterGoodsListActivity activity;
	
	TagViewHolder(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	public TextView nameView;
}
