/*
 * Applies a tag picked from listTags. It stores the id in tagId and goodsFilter, shows the name as
 * the label and filter title, closes the popup, reloads goods and resets the label colour. Unlike
 * the popupTags handler, it does not call updateSelectedTag.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Tag;

class TagListItemClickListener implements AdapterView.OnItemClickListener {
	
	final FilterGoodsListActivity activity;
	
	TagListItemClickListener(FilterGoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Tag tag = (Tag)activity.listTags.get(position);
		activity.tagId = tag.tag_id;
		activity.goodsFilter.setTag_id(tag.tag_id);
		activity.tagNameView.setText(tag.tag_name);
		activity.goodsFilter.setTitle(tag.tag_name);
		activity.popupWindow.dismiss();
		activity.refreshGoods();
		activity.filterTextView.setTextColor(activity.getResources().getColor(R.color.black_title));
	}

}
