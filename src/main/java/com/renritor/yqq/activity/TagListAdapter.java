/*
 * Adapts the Tag list for the filter popup. The tag whose tag_id equals the activity's tagId is
 * drawn in red and the rest in the normal title colour. Rows are inflated once and reused through
 * a TagViewHolder kept in each row's tag.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Tag;

import java.util.List;

class TagListAdapter extends BaseAdapter {
	
	final FilterGoodsListActivity activity;
	
	TagListAdapter(FilterGoodsListActivity activity, List list) {
		this.activity = activity;
		// The caller's list reference is kept, so later changes to it show up here.
		tags = list;
	}
	
	private List tags;

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		return getTag(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(activity,R.layout.filter_popup_screen_item, null);
			holder = new TagViewHolder(activity);
			holder.nameView = (TextView)convertView.findViewById(R.id.item_title);
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder)convertView.getTag();
		}

		// The colour is set in both branches on every bind, because a recycled row may still be
		// red from a previously selected tag.
		if (getTag(position).tag_id == activity.tagId) {
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.red));
		} else {
			holder.nameView.setTextColor(activity.getResources().getColor(R.color.list_item_title));
		}

		holder.nameView.setText(getTag(position).tag_name);
		return convertView;
	}

	public Tag getTag(int position) {
		return (Tag)tags.get(position);
	}

}
