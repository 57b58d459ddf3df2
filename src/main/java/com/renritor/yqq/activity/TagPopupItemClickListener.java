/*
 * Applies a tag picked from popupTags the same way the listTags handler does. The difference is
 * that it calls updateSelectedTag after tagId is set and before the popup closes and the goods
 * reload.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Tag;

class TagPopupItemClickListener implements AdapterView.OnItemClickListener {
	
	final FilterGoodsListActivity activity;
	
	TagPopupItemClickListener(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Tag tag = (Tag)activity.popupTags.get(position);
		activity.tagId = tag.tag_id;
		activity.goodsFilter.setTag_id(tag.tag_id);
		activity.tagNameView.setText(tag.tag_name);
		activity.goodsFilter.setTitle(tag.tag_name);
		activity.updateSelectedTag();
		activity.popupWindow.dismiss();
		activity.refreshGoods();
		activity.filterTextView.setTextColor(activity.getResources().getColor(R.color.black_title));
	}

}
