/*
 * Shows channel tag names in a list, one plain TextView per row, built in code rather than
 * inflated. The holder is stored as the view's tag, so a recycled row reuses its TextView.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritor.yqq.data.Tag;

import java.util.List;

/**
 * The names of a list of channels (tags).
 */
public class ChannelAdaper extends BaseAdapter {

	final Context context;
	final List channels;

	public ChannelAdaper(Context context, List channels) {
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder holder;
		if (convertView == null) {
			// For a new row the TextView is the row itself, so the holder and the returned view
			// refer to the same widget.
			holder = new ChannelViewHolder(this);
			holder.titleText = new TextView(context);
			convertView = holder.titleText;
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}
		// Elements must be Tag objects, or the cast fails.
		holder.titleText.setText(((Tag) channels.get(position)).tag_name);
		return convertView;
	}
}
